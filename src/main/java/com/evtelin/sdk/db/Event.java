/*
 * Plain holder for one EVENT row: the event text plus the hashed key of the account it belongs to.
 */
package com.evtelin.sdk.db;

/**
 * 事件表
 * 
 * 
 */
public class Event {

    /**id, 事件流水号,自增长*/
    private Long id;
    /**帐户ID*/
    private String userId;
    /**事件数据*/
    private String eventData;

    public Event() {
    }

    /**
     * id may be null for a row not yet stored; EventDao then leaves it unbound so SQLite assigns
     * one, and writes the new rowId back into the entity.
     */
    public Event(Long id, String userId, String eventData) {
        super();
        this.id = id;
        this.userId = userId;
        this.eventData = eventData;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public String getEventData() {
        return this.eventData;
    }

   
}

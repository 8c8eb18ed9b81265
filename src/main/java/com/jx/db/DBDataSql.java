/*
 * Keeps each question's practice state and the mock-exam history in SQLite, getting its database
 * from the MySqliteHelpr singleton. Table tb_operation has one row per question id_, with
 * success_state, error_state, fav and course_id; the two addOption overloads write to it, and the
 * count and list methods read it one course at a time. errornum and successnum also change rows
 * before they count: a question marked wrong whose stored correct-answer count has reached a
 * threshold is reset to success_state 1, error_state 0. Mock exams go to tb_mode_test_record as
 * one summary row, and to tb_mode_test_result as per-question rows, both tagged with num. A method
 * that catches a failure prints it and returns 0, an empty list or nothing.
 */
package com.jx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.jx.bean.ErrorRecord;
import com.jx.bean.ModeTestRecord;
import com.jx.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class DBDataSql {
    public static DBDataSql instance;

    /**
     * Creates the object on the first call and returns the same one after that.
     */
    public static DBDataSql getInstance(){
        if (instance == null){
            instance = new DBDataSql();
        }
        return instance;
    }

    /**
     * Clears the favourite flag on every row of every course, whereas cleanError limits itself to
     * one course.
     */
    public void cleanFav(Context context) {
        try{
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            db.execSQL("update  tb_operation set fav=0 where fav>0");
        }catch(SQLException e){
            e.printStackTrace();
        }
    }
    /**
     * The row is found by id_ alone. An existing row only has its fav changed and keeps its answer
     * states; a new row starts with both states at 0.
     */
    public void addOption(int id,int fav,int courseId){
        Cursor c=null;
        try{
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            c=db.rawQuery("select * from tb_operation WHERE id_="+id,null);
            if(c.getCount()==0){
                ContentValues values=new ContentValues();
                values.put("id_", id);
                values.put("success_state", 0);
                values.put("error_state", 0);
                values.put("fav", fav);
                values.put("course_id", courseId);
                db.insert("tb_operation",null,values);
            }else{
                db.execSQL("update tb_operation set fav="+fav+" where id_="+id);
            }
        }catch(SQLException e){
            e.printStackTrace();
        }finally{
            if(c!=null)
                c.close();
        }
    }
    /**
     * Counts only rows whose fav is exactly 1, which is the same set favList returns.
     */
    public int favnum(int tk, Context context) {
        int cur=0;
        Cursor c=null;
        try{
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            c=db.rawQuery("select * from tb_operation WHERE course_id="+tk+" and fav="+1 ,null);
            cur=c.getCount();
        }catch (Exception e) {

            e.printStackTrace();

        }finally{
            if(c!=null)
                c.close();
        }
        return cur;
    }

    /**
     * Does something only when exactly one row has this id_. The update also requires course_id to
     * match, so a row under another course is left as it is.
     */
    public void deleteErrorOption(int id,int fav,int courseId){
        Cursor c=null;
        try{
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            c=db.rawQuery("select * from tb_operation WHERE id_="+id,null);
            if(c.getCount()==1){

                db.execSQL("update tb_operation set success_state= 0 ,error_state= 0,fav="+fav+"  where id_="+id+" and  course_id ="+courseId);

            }
        }catch(SQLException e){
            e.printStackTrace();
        }finally{
            if(c!=null)
                c.close();
        }
    }

    /**
     * For a new row, key becomes success_state and num becomes error_state. An existing row is
     * matched by both id_ and course_id.
     */
    public void addOption(int id,int key,int num,int fav,int courseId){
        Cursor c=null;
        try{
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            c = db.rawQuery("select * from tb_operation WHERE id_="+id+" and  course_id ="+courseId,null);
            if(c.getCount()==0){
                ContentValues values=new ContentValues();
                values.put("id_", id);
                values.put("success_state",key);
                values.put("error_state",num);
                values.put("fav",fav);
                values.put("course_id", courseId);
                db.insert("tb_operation",null,values);
            }else{
                // A question recorded as wrong stays wrong here; its success_state counts the
                // right answers given since, which successnum and errornum compare with their
                // threshold to take it off the wrong list.
                while(c.moveToNext()){
                    // 已记为错题的题目保持错题状态，累计答对次数
                    if(c.getInt(c.getColumnIndex("error_state"))==1){
                        // Example: the stored row has success_state 2 and error_state 1, and the
                        // call passes key 1 and num 0. The update writes 3 and 1, and the next
                        // errornum call, whose threshold is 3, turns the row into 1 and 0.
                        key=c.getInt(c.getColumnIndex("success_state"))+key;
                        num=1;
                    }
                    // For a row not marked wrong, the key and num passed in replace the stored
                    // values instead of adding to them.
                    db.execSQL("update tb_operation set success_state="+key+",error_state="+num+",fav="+fav+"  where id_="+id);
                }
            }
        }catch(SQLException e){
            e.printStackTrace();
        }finally{
            if(c!=null)
                c.close();
        }
    }
    /**
     * Clears only the wrong mark; success_state and fav stay, so these rows still appear in
     * success() if success_state is above 0.
     */
    public void cleanError(Context context, int tk) {
        try{
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            db.execSQL("update  tb_operation set error_state=0 where error_state>0 and  course_id="+tk);

        }catch(SQLException e){
            e.printStackTrace();
        }
    }
    /**
     * Uses a fixed threshold of 3. The first pass resets rows that have reached it, and the second
     * query counts what is still marked wrong. Example: rows at 3/1 and 1/1 return 1, because the
     * first row becomes 1/0.
     */
    public int errornum(int tk, Context context) {
        int cur=0;
        try {
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            Cursor c=db.rawQuery("select * from tb_operation WHERE course_id="+tk+" and error_state>0",null);
            int get=3;
            while(c.moveToNext()){
                if(c.getInt(c.getColumnIndex("success_state"))>=get){
                    db.execSQL("update tb_operation set success_state=1,error_state=0 where id_="+c.getInt(c.getColumnIndex("id_")));
                }
            }
            c.close();
            // Queries again because the first cursor was read before the updates.
            c=db.rawQuery("select * from tb_operation WHERE course_id="+tk+" and error_state>0",null);
            cur=c.getCount();
            c.close();
        } catch (SQLException e) {

            e.printStackTrace();

        }
        return cur;
    }
    /**
     * Only the id is filled in on each ErrorRecord; option, uoption and state keep their defaults.
     */
    public List<ErrorRecord> error(int tk, Context context){
        List<ErrorRecord> tm=new ArrayList<>();
        Cursor c=null;
        try {
            MySqliteHelpr mHelper =MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            c = db.rawQuery("select * from tb_operation WHERE course_id="+tk+" and error_state>0 ", null);
            while(c.moveToNext()){
                ErrorRecord Title=new ErrorRecord();
                Title.setId(c.getInt(c.getColumnIndex("id_")));
                tm.add(Title);
            }
        } catch (Exception e) {

            e.printStackTrace();

        }finally{
            if(c!=null)
                c.close();
        }
        return tm;
    }

    /**
     * Leaves out rows still marked wrong even if they have correct answers, while successnum
     * counts them.
     */
    public List<ErrorRecord> success(int tk, Context context){
        List<ErrorRecord> tm=new ArrayList<>();
        Cursor c=null;
        try {
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            c=db.rawQuery("select * from tb_operation WHERE course_id="+tk+" and success_state>0 and error_state=0",null);
            while(c.moveToNext()){
                ErrorRecord Title=new ErrorRecord();
                Title.setId(c.getInt(c.getColumnIndex("id_")));
                tm.add(Title);
            }
        } catch (Exception e) {

            e.printStackTrace();

        }finally{
            if(c!=null)
                c.close();
        }
        return tm;
    }

    /**
     * Returns every row of the course whatever its state; nonum counts the same rows.
     */
    public List<ErrorRecord> allList(int tk, Context context){
        List<ErrorRecord> tm=new ArrayList<ErrorRecord>();
        Cursor c=null;
        try {
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            c=db.rawQuery("select * from tb_operation WHERE course_id="+tk,null);
            while(c.moveToNext()){
                ErrorRecord Title=new ErrorRecord();
                Title.setId(c.getInt(c.getColumnIndex("id_")));
                tm.add(Title);
            }
        } catch (Exception e) {

            e.printStackTrace();

        }finally{
            if(c!=null)
                c.close();
        }
        return tm;
    }

    /**
     * If several rows share the id_ (for example, under different courses), the fav of the last
     * row read wins. Returns 0 when no row exists or the query fails.
     */
    public int isFav(int id){
        int cur=0;
        Cursor c=null;
        try{
            MySqliteHelpr mHelper =MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            c=db.rawQuery("select * from tb_operation WHERE id_="+id, null);
            while(c.moveToNext()){
                cur=c.getInt(c.getColumnIndex("fav"));
            }
        }catch(Exception e){
            e.printStackTrace();

        }finally{
            if(c!=null)
                c.close();
        }
        return cur;
    }

    /**
     * Takes its threshold from the stored preference "errornum" rather than errornum's fixed 3.
     * The default of 0 turns the reset off, and the preference is read again for each row.
     */
    public int successnum(int tk, Context context) {
        int cur=0;
        try {
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            Cursor c=db.rawQuery("select * from tb_operation WHERE course_id="+tk+" and success_state>0",null);
            while(c.moveToNext()){
                int get = SharedPreferencesUtil.getInstance().getInt("errornum", 0);
                // Example: threshold 2, row at 2/1. It is set to 1/0 and still counted, since
                // success_state 1 is above 0.
                if(c.getInt(c.getColumnIndex("success_state"))>=get&&get!=0){
                    db.execSQL("update tb_operation set success_state="+1+" ,error_state="+0+" where id_="+c.getInt(c.getColumnIndex("id_")));
                }
            }
            c.close();
            // The count includes rows that still have error_state above 0, as long as
            // success_state is above 0.
            c=db.rawQuery("select * from tb_operation WHERE course_id="+tk+" and success_state>0",null);
            cur=c.getCount();
            c.close();
        } catch (SQLException e) {

            e.printStackTrace();

        }
        return cur;
    }
    /**
     * Counts every question row recorded for the course, answered or only marked as a favourite.
     */
    public int nonum(int tk, Context context) {
        int cur=0;
        Cursor c=null;
        try{
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            c=db.rawQuery("select * from tb_operation WHERE course_id="+tk ,null);
            cur=c.getCount();
        }catch (Exception e) {

            e.printStackTrace();

        }finally{
            if(c!=null)
                c.close();
        }
        return cur;
    }

    /**
     * Uses the same fav=1 condition as favnum, so the list size matches that count.
     */
    public List<ErrorRecord> favList(int tk, Context context){
        List<ErrorRecord> tm=new ArrayList<ErrorRecord>();
        Cursor c=null;
        try{
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            c=db.rawQuery("select * from tb_operation WHERE course_id="+tk+" and fav=1 " ,null);
            while(c.moveToNext()){
                ErrorRecord Title=new ErrorRecord();
                Title.setId(c.getInt(c.getColumnIndex("id_")));
                tm.add(Title);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(c!=null)
                c.close();
        }
        return tm;
    }

    /**
     * num is the key that getgModeTestResultList uses to find the per-question rows for this exam.
     * The database is closed in finally.
     */
    public void addModeTestRecord(String name,int score,String use_time,String submit_time,int course_id,int num){
        SQLiteDatabase db = null;
        try {
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            db = mHelper.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("name", name);
            values.put("score", score);
            values.put("use_time", use_time);
            values.put("submit_time", submit_time);
            values.put("course_id", course_id);
            values.put("num", num);
            db.insert("tb_mode_test_record",null,values);
        } catch (SQLException e) {

            e.printStackTrace();

        }finally{
            if(db != null)
                db.close();
        }
    }

    /**
     * A null list does nothing. Each entry becomes one row tagged with num; an SQLException ends
     * the loop, leaving the rows already inserted in place.
     */
    public void addModeTestResult(List<ErrorRecord> list,int num){
        if(list!=null){
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            try {
                for (ErrorRecord option : list) {
                    ContentValues values=new ContentValues();
                    values.put("id_", option.getId());
                    values.put("option", option.getOption());
                    values.put("uoption", option.getUoption());
                    values.put("state", option.getState());
                    values.put("num", num);
                    db.insert("tb_mode_test_result", null, values);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }finally{
                if(db != null)
                    db.close();
            }
        }
    }


    /**
     * Reads back the rows addModeTestResult wrote with the same num, filling all four ErrorRecord
     * fields.
     */
    public List<ErrorRecord> getgModeTestResultList(int num){
        List<ErrorRecord> tm=new ArrayList<ErrorRecord>();
        Cursor c=null;
        try{
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            c=db.rawQuery("select * from tb_mode_test_result WHERE num="+num ,null);
            while(c.moveToNext()){
                ErrorRecord Title=new ErrorRecord();
                Title.setId(c.getInt(c.getColumnIndex("id_")));
                Title.setOption(c.getString(c.getColumnIndex("option")));
                Title.setUoption(c.getString(c.getColumnIndex("uoption")));
                Title.setState(c.getInt(c.getColumnIndex("state")));
                tm.add(Title);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(c!=null)
                c.close();
        }
        return tm;
    }

    /**
     * A null courseId drops the WHERE clause, so every course's records are returned.
     */
    public List<ModeTestRecord> getRecordListByCourseId(Integer courseId){
        List<ModeTestRecord> tm=new ArrayList<ModeTestRecord>();
        Cursor c=null;
        try{
            MySqliteHelpr mHelper = MySqliteHelpr.getInstance();
            SQLiteDatabase db = mHelper.getWritableDatabase();
            String NEED_QUERY_SQL = "select * from tb_mode_test_record";
            if(courseId != null){
                NEED_QUERY_SQL = NEED_QUERY_SQL+" WHERE course_id="+courseId;
            }
            c=db.rawQuery(NEED_QUERY_SQL,null);
            while(c.moveToNext()){
                ModeTestRecord Title =new ModeTestRecord();
                Title.name = (c.getString(c.getColumnIndex("name")));
                Title.score = (c.getInt(c.getColumnIndex("score")));
                Title.use_time = (c.getString(c.getColumnIndex("use_time")));
                Title.submit_time = (c.getString(c.getColumnIndex("submit_time")));
                Title.course_id = (c.getInt(c.getColumnIndex("course_id")));
                Title.num = (c.getInt(c.getColumnIndex("num")));
                tm.add(Title);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(c!=null)
                c.close();
        }
        return tm;
    }
}

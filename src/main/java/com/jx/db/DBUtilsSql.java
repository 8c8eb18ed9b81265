/*
 * Reads the bundled exam database through DBHelper.openDatabase and turns its rows into Chapter,
 * Question and ErrorRecord beans for chapter lists, reviews, favourites, practice orders and mock
 * tests. Most queries filter xc_exam_regular by car type, course and an area code from getCode,
 * which also copies the application's city into Constans.CITY_NAME each time it runs. The review
 * and favourite lookups first fetch ids from DBDataSql, turn them into an SQL IN list, and keep
 * only questions whose chapter has a given title. Chapters in xc_exam_chaper are joined by
 * matching their id_ against chapter_id+120 from the other tables. Most methods print exceptions
 * and return whatever they had collected.
 */
package com.jx.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jx.applocation.AppApplication;
import com.jx.bean.Chapter;
import com.jx.bean.ErrorRecord;
import com.jx.bean.Question;
import com.jx.utils.Constans;
import com.jx.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shared instance is created on the first getInstance call; the public constructor still allows
 * separate instances, each with its own DBHelper.
 */
public class DBUtilsSql {

    public static DBUtilsSql instance;
    /**
     * Every query method gets its SQLiteDatabase from this helper at the start of each call.
     */
    DBHelper dbHelper = new DBHelper();

    public DBUtilsSql() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static DBUtilsSql getInstance() {
        if (instance == null)
            instance = new DBUtilsSql();
        return instance;
    }
    /**
     * 查询章节信息
     */
    public List<Chapter> chapterList(Context context, String course) {
        // The result is empty if the course has no regular rows for the area code or if the query
        // fails.
        List<Chapter> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.openDatabase(context);
        // The course is bound as a parameter, but the area code is concatenated into the SQL text;
        // getCode gives 0 unless a city and course rule matches, so normally only regular rows
        // with area_code 0 are used.
        int cityCode = getCode(course);
        try {
            // A regular row with chapter_id 3 selects the chapter row whose id_ is 123, because of
            // the +120 offset.
            Cursor cursor = db.rawQuery("SELECT * FROM xc_exam_chaper WHERE id_ in(select chapter_id+120 " +
                    "FROM xc_exam_regular where car_type='car' and course_=? and area_code=" + cityCode + ")",
                    new String[]{String.valueOf(course)});
            // Columns are looked up by name, so the mapping does not depend on column order in
            // xc_exam_chaper.
            while (cursor.moveToNext()) {
                Chapter chapter = new Chapter();
                chapter.setId_(cursor.getInt(cursor.getColumnIndex("id_")));
                chapter.setTitle_(cursor.getString(cursor.getColumnIndex("title_")));
                chapter.setChapter_(cursor.getInt(cursor.getColumnIndex("chapter_")));
                chapter.setSection_1(cursor.getInt(cursor.getColumnIndex("section_1")));
                chapter.setSection_2(cursor.getInt(cursor.getColumnIndex("section_2")));
                chapter.setSection_3(cursor.getInt(cursor.getColumnIndex("section_3")));
                chapter.setSection_4(cursor.getInt(cursor.getColumnIndex("section_4")));
                chapter.setCount_(cursor.getInt(cursor.getColumnIndex("count_")));
                list.add(chapter);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Maps the current city and the course to an area code. Each of three substring rules is tied
     * to one course and yields a non-zero code. A null city or any other combination yields 0; for
     * example, a city containing the second name with kemu3 gives 420100, but the same city with
     * kemu1 gives 0.
     */
    private int getCode(String course) {
        int cityCode = 0;
        // Every call, including those in lawNum and errorQuestion(context, course) that ignore the
        // result, overwrites the shared Constans.CITY_NAME.
        Constans.CITY_NAME = AppApplication.instance.getCity();
        if (Constans.CITY_NAME != null) {
            // The rules are checked in order and the first match wins; each rule needs both the
            // city substring and the exact course string.
            if (Constans.CITY_NAME.contains("福州") && "kemu3".equals(course))
                cityCode = 350100;
            else if (Constans.CITY_NAME.contains("武汉") && "kemu3".equals(course))
                cityCode = 420100;
            else if (Constans.CITY_NAME.contains("上海") && "kemu1".equals(course))
                cityCode = 310000;
        }
        return cityCode;
    }

    /**
     * 错题回顾
     */
    public List<ErrorRecord> errorQuestion(Context context, int type, String title) {
        // Returns the ids of questions that appear in DBDataSql's error records for type and
        // belong to a chapter titled title.
        List<ErrorRecord> list = new ArrayList<>();
        try {
            // Builds a list such as (5,9,12) from the record ids for the IN clause.
            StringBuilder sb = new StringBuilder("(");
            List<ErrorRecord> list1 = DBDataSql.getInstance().error(type, context);
            int len = list1.size();
            for (int i = 0; i < len; i++) {
                sb.append(list1.get(i).getId()).append(",");
            }
            // Drops the trailing comma; with no records the list stays as (), an empty IN list
            // that SQLite accepts and that matches no row.
            if (len > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(")");
            SQLiteDatabase db = dbHelper.openDatabase(context);
            // The title is bound as a parameter and compared with xc_exam_chaper.title_ through
            // the chapter_id+120 offset; only id_ is read back, so each ErrorRecord carries just
            // the question id.
            Cursor cursor = db.rawQuery("select * from xc_exam_question where id_ in " + sb + "" +
                    "and chapter_id+120 in (select id_ from xc_exam_chaper where title_=?)",
                    new String[]{String.valueOf(title)});
            while (cursor.moveToNext()) {
                ErrorRecord errorRecord = new ErrorRecord();
                errorRecord.setId(cursor.getInt(cursor.getColumnIndex("id_")));
                list.add(errorRecord);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the id_ of every question whose question_id is listed in xc_exam_fallible_question
     * for this course and car type. The getCode result is discarded, and no try block surrounds
     * the query, so database errors reach the caller.
     */
    public List<ErrorRecord> errorQuestion(Context context, String course) {
        List<ErrorRecord> list = new ArrayList<>();
        getCode(course);
        SQLiteDatabase db = dbHelper.openDatabase(context);
        String sql = "(select question_id from xc_exam_fallible_question where course_=? and car_type='car')";
        // The subquery yields question_id values, so the match is on question_id while the
        // returned value is id_.
        Cursor cursor = db.rawQuery("select id_ from xc_exam_question where question_id in" + sql,
                new String[]{String.valueOf(course)});
        while (cursor.moveToNext()) {
            ErrorRecord errorRecord = new ErrorRecord();
            errorRecord.setId(cursor.getInt(cursor.getColumnIndex("id_")));
            list.add(errorRecord);
        }
        cursor.close();
        return list;
    }

    /**
     * Same steps as errorQuestion(context, type, title), but the ids come from DBDataSql.favList
     * for type; an empty favourite list gives () and an empty result.
     */
    public List<ErrorRecord> favList(Context context, int type, String title) {
        List<ErrorRecord> list = new ArrayList<>();
        try {
            List<ErrorRecord> list1 = DBDataSql.getInstance().favList(type, context);
            StringBuilder sb = new StringBuilder("(");
            int len = list1.size();
            for (int i = 0; i < len; i++) {
                sb.append(list1.get(i).getId()).append(",");
            }
            if (len > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(")");
            SQLiteDatabase db = dbHelper.openDatabase(context);
            Cursor cursor = db.rawQuery("select * from xc_exam_question where id_ in" + sb + " and chapter_id+120 in " +
                    "(select id_ from xc_exam_chaper where title_=?)", new String[]{String.valueOf(title)});
            while (cursor.moveToNext()) {
                ErrorRecord errorRecord = new ErrorRecord();
                errorRecord.setId(cursor.getInt(cursor.getColumnIndex("id_")));
                list.add(errorRecord);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 章节题目总数
     */
    public int lawNum(Context context, String course, int chapter_id) {
        // Returns count_ of the chapter row whose id_ equals chapter_id, which is compared
        // directly and not through the +120 offset. It returns 0 when no row matches or the query
        // fails.
        Cursor cursor = null;
        // Only refreshes Constans.CITY_NAME; the course and area code play no part in the query.
        getCode(course);
        int count = 0;
        try {
            SQLiteDatabase db = dbHelper.openDatabase(context);
            cursor = db.rawQuery("select * from xc_exam_chaper where id_='" + chapter_id
                    + "'", null);
            // If several rows matched, the count_ of the last one read would be returned.
            while (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex("count_"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return count;
    }

    /**
     * 专项
     */
    public List<ErrorRecord> majorNum(Context context, String course, int tag_id) {
        // Returns the id_ of questions tagged tag_id in xc_exam_tag, limited to questions whose
        // chapter_id belongs to a regular row for this course and area code. No try block
        // surrounds the query, so errors reach the caller.
        List<ErrorRecord> list = new ArrayList<>();
        int cityCode = getCode(course);
        SQLiteDatabase db = dbHelper.openDatabase(context);
        LogUtil.LogD(DBUtilsSql.class, "sql start");
        // Tabs inside the SQL count only as whitespace. Both chapter_id columns come from the
        // question and regular tables, so no +120 offset is used here.
        String sql = "(select question_id from\txc_exam_tag WHERE tag_id = " + tag_id + " " +
                "AND question_id IN (SELECT\tquestion_id\tFROM xc_exam_question WHERE chapter_id IN " +
                "(select chapter_id from  xc_exam_regular where car_type='car' and course_=? " +
                "and area_code=" + cityCode + ")))";
        // Questions are matched by question_id and returned by id_.
        Cursor cursor = db.rawQuery("select id_ from xc_exam_question where question_id in" + sql,
                new String[]{String.valueOf(course)});
        while (cursor.moveToNext()) {
            ErrorRecord errorRecord = new ErrorRecord();
            errorRecord.setId(cursor.getInt(cursor.getColumnIndex("id_")));
            list.add(errorRecord);
        }
        // The end marker is logged after every row has been read.
        LogUtil.LogD(DBUtilsSql.class, "sql end");
        cursor.close();
        return list;
    }

    /**
     * 未选择题目回顾
     */
    public List<ErrorRecord> noOptionList(Context context, String course) {
        // Returns the ids of questions in this course's regular chapters that are absent from
        // DBDataSql.allList; kemu1 uses list type 1 and any other course uses type 2.
        List<ErrorRecord> list = new ArrayList<>();
        Cursor cursor = null;
        List<ErrorRecord> list1 = new ArrayList<>();
        try {
            if ("kemu1".equals(course))
                list1 = DBDataSql.getInstance().allList(1, context);
            else
                list1 = DBDataSql.getInstance().allList(2, context);
            SQLiteDatabase db = dbHelper.openDatabase(context);
            // Runs one inner query per regular chapter, so the result is grouped by chapter in the
            // order the regular rows come back.
            cursor = db.rawQuery("select chapter_id from xc_exam_regular where course_=? and car_type='car'  and area_code="
                    + getCode(course), new String[]{String.valueOf(course)});
            while (cursor.moveToNext()) {
                Cursor cursor1 = db.rawQuery("select id_ from xc_exam_question where chapter_id ="
                        + cursor.getInt(cursor.getColumnIndex("chapter_id")), null);

                while (cursor1.moveToNext()) {
                    Boolean ID = false;

                    // Scans the whole record list for every question, so the work grows with
                    // questions times records; the flag stays true once any id matches.
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getId() == cursor1.getInt(cursor1.getColumnIndex("id_"))) {
                            ID = true;
                        }
                    }
                    // Only questions with no matching record id are added.
                    if (!ID) {
                        ErrorRecord errorRecord = new ErrorRecord();
                        errorRecord.setId(cursor1.getInt(cursor1.getColumnIndex("id_")));
                        list.add(errorRecord);
                    }
                }
                cursor1.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * 单个题目数据的获取
     */
    public Question questionEntry(Context context, String id) {
        // Loads every column of the question whose id_ equals id; id is put into the SQL unquoted,
        // so it needs to be a numeric string. With no matching row or a failing query, the new
        // Question is returned unfilled.
        Question question = new Question();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.openDatabase(context);
            cursor = db.rawQuery("select  * from xc_exam_question where id_=" + id, null);
            // If more than one row matched, the fields of later rows overwrite those of earlier
            // ones.
            while (cursor.moveToNext()) {
                question.setId_(cursor.getInt(cursor.getColumnIndex("id_")));
                question.setQuestion_id(cursor.getInt(cursor.getColumnIndex("question_id")));
                question.setMedia_type(cursor.getInt(cursor.getColumnIndex("media_type")));
                question.setChapter_id(cursor.getInt(cursor.getColumnIndex("chapter_id")));
                question.setLabel_(cursor.getString(cursor.getColumnIndex("label_")));
                question.setQuestion_(cursor.getString(cursor.getColumnIndex("question_")));
                question.setMedia_content(cursor.getString(cursor.getColumnIndex("media_content")));
                question.setMedia_width(cursor.getInt(cursor.getColumnIndex("media_width")));
                question.setMedia_height(cursor.getInt(cursor.getColumnIndex("media_height")));
                question.setAnswer_(cursor.getInt(cursor.getColumnIndex("answer_")));
                question.setOption_a(cursor.getString(cursor.getColumnIndex("option_a")));
                question.setOption_b(cursor.getString(cursor.getColumnIndex("option_b")));
                question.setOption_c(cursor.getString(cursor.getColumnIndex("option_c")));
                question.setOption_d(cursor.getString(cursor.getColumnIndex("option_d")));
                question.setOption_e(cursor.getString(cursor.getColumnIndex("option_e")));
                question.setOption_f(cursor.getString(cursor.getColumnIndex("option_f")));
                question.setOption_g(cursor.getString(cursor.getColumnIndex("option_g")));
                question.setOption_h(cursor.getString(cursor.getColumnIndex("option_h")));
                question.setExplain_(cursor.getString(cursor.getColumnIndex("explain_")));
                question.setDifficulty_(cursor.getInt(cursor.getColumnIndex("difficulty_")));
                question.setFalse_count(cursor.getInt(cursor.getColumnIndex("false_count")));
                question.setTrue_count(cursor.getInt(cursor.getColumnIndex("true_count")));
                question.setWrong_rate(cursor.getDouble(cursor.getColumnIndex("wrong_rate")));
                question.setOption_type(cursor.getInt(cursor.getColumnIndex("option_type")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor!=null)
            cursor.close();
        }
        return question;
    }

    /**
     * Adds up count_ over the regular rows for this course and area code; for example, rows with
     * 40 and 60 give 100. A failure returns the sum reached so far.
     */
    public int questionNum(Context context, String course) {
        int count = 0;
        try {
            SQLiteDatabase db = dbHelper.openDatabase(context);
            Cursor cursor = db.rawQuery("select * from xc_exam_regular where course_=? and car_type='car' and area_code="
                    + getCode(course), new String[]{String.valueOf(course)});
            while (cursor.moveToNext()) {
                count += cursor.getInt(cursor.getColumnIndex("count_"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return count;
    }

    /**
     * Runs the caller's SQL exactly as given, with no bound arguments, and reads id_ from each
     * row; a result without an id_ column fails on the first row and an empty list is returned.
     */
    public List<ErrorRecord> selectId1(Context context, String sql) {
        List<ErrorRecord> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.openDatabase(context);
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                ErrorRecord errorRecord = new ErrorRecord();
                errorRecord.setId(cursor.getInt(cursor.getColumnIndex("id_")));
                list.add(errorRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * 根据科目分类随机题型
     */
    public List<ErrorRecord> sjlx(Context context, String course) {
        // Collects the ids of all questions in the course's regular chapters, chapter by chapter,
        // then shuffles them.
        List<ErrorRecord> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.openDatabase(context);
            cursor = db.rawQuery("select chapter_id from xc_exam_regular where course_=? and car_type='car' and area_code="
                    + getCode(course), new String[]{String.valueOf(course)});
            while (cursor.moveToNext()) {
                Cursor cursor1 = db.rawQuery("select id_ from xc_exam_question where chapter_id ="
                        + cursor.getInt(cursor.getColumnIndex("chapter_id")), null);

                while (cursor1.moveToNext()) {
                    ErrorRecord errorRecord = new ErrorRecord();
                    errorRecord.setId(cursor1.getInt(cursor1.getColumnIndex("id_")));
                    list.add(errorRecord);
                }
                cursor1.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        //乱序排列题库
        Collections.shuffle(list);
        return list;
    }

    /**
     * 顺序练习
     */
    public List<Question> sxLx(Context context) {
        // Ignores course and area code: loads full Question rows with media_type 1. LIMIT 100 has
        // no ORDER BY, so which rows come back depends on SQLite's scan order.
        List<Question> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.openDatabase(context);
            //取media_type=1的前100道题目
            cursor = db.rawQuery("select  * from xc_exam_question where media_type=1 " +
                    "limit 100", null);
            while (cursor.moveToNext()) {
                Question question = new Question();
                question.setId_(cursor.getInt(cursor.getColumnIndex("id_")));
                question.setQuestion_id(cursor.getInt(cursor.getColumnIndex("question_id")));
                question.setMedia_type(cursor.getInt(cursor.getColumnIndex("media_type")));
                question.setChapter_id(cursor.getInt(cursor.getColumnIndex("chapter_id")));
                question.setLabel_(cursor.getString(cursor.getColumnIndex("label_")));
                question.setQuestion_(cursor.getString(cursor.getColumnIndex("question_")));
                question.setMedia_content(cursor.getString(cursor.getColumnIndex("media_content")));
                question.setMedia_width(cursor.getInt(cursor.getColumnIndex("media_width")));
                question.setMedia_height(cursor.getInt(cursor.getColumnIndex("media_height")));
                question.setAnswer_(cursor.getInt(cursor.getColumnIndex("answer_")));
                question.setOption_a(cursor.getString(cursor.getColumnIndex("option_a")));
                question.setOption_b(cursor.getString(cursor.getColumnIndex("option_b")));
                question.setOption_c(cursor.getString(cursor.getColumnIndex("option_c")));
                question.setOption_d(cursor.getString(cursor.getColumnIndex("option_d")));
                question.setOption_e(cursor.getString(cursor.getColumnIndex("option_e")));
                question.setOption_f(cursor.getString(cursor.getColumnIndex("option_f")));
                question.setOption_g(cursor.getString(cursor.getColumnIndex("option_g")));
                question.setOption_h(cursor.getString(cursor.getColumnIndex("option_h")));
                question.setExplain_(cursor.getString(cursor.getColumnIndex("explain_")));
                question.setDifficulty_(cursor.getInt(cursor.getColumnIndex("difficulty_")));
                question.setFalse_count(cursor.getInt(cursor.getColumnIndex("false_count")));
                question.setTrue_count(cursor.getInt(cursor.getColumnIndex("true_count")));
                question.setWrong_rate(cursor.getDouble(cursor.getColumnIndex("wrong_rate")));
                question.setOption_type(cursor.getInt(cursor.getColumnIndex("option_type")));
                list.add(question);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * 顺序练习
     */
    public List<ErrorRecord> sxlx(Context context, String course) {
        // Same collection as sjlx without the shuffle; regular rows are sorted by chapter_id
        // ascending, so ids come grouped by chapter in that order.
        List<ErrorRecord> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.openDatabase(context);
            cursor = db.rawQuery("select chapter_id from xc_exam_regular where course_=? and car_type='car'  and area_code="
                    + getCode(course) + " order by chapter_id asc", new String[]{String.valueOf(course)});
            while (cursor.moveToNext()) {
                // Within one chapter, the order is whatever SQLite returns for this query, since
                // it has no ORDER BY.
                Cursor cursor1 = db.rawQuery("select id_ from xc_exam_question where chapter_id ="
                        + cursor.getInt(cursor.getColumnIndex("chapter_id")), null);

                while (cursor1.moveToNext()) {
                    ErrorRecord errorRecord = new ErrorRecord();
                    errorRecord.setId(cursor1.getInt(cursor1.getColumnIndex("id_")));
                    list.add(errorRecord);
                }
                cursor1.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * 模拟考试
     */
    public List<ErrorRecord> test(Context context, String course) {
        // Builds a mock test by drawing random question ids from each regular chapter of this
        // course and area code, in three groups by option_type.
        List<ErrorRecord> list = new ArrayList<>();
        Cursor cursor = null;
        int cityCode = getCode(course);
        try {
            SQLiteDatabase db = dbHelper.openDatabase(context);
            cursor = db.rawQuery("select * from xc_exam_regular where car_type='car' and course_=? and area_code="
                    + cityCode, new String[]{String.valueOf(course)});
            while (cursor.moveToNext()) {
                // Draws count_1 random questions with option_type 1 from the chapter; a chapter
                // with fewer such questions contributes all it has.
                Cursor cursor1 = db.rawQuery("select id_ from xc_exam_question where chapter_id="
                        + cursor.getInt(cursor.getColumnIndex("chapter_id")) + " and option_type=1 order by random() limit " + cursor.getInt(cursor.getColumnIndex("count_1")), null);
                while (cursor1.moveToNext()) {
                    ErrorRecord errorRecord = new ErrorRecord();
                    errorRecord.setId(cursor1.getInt(cursor1.getColumnIndex("id_")));
                    list.add(errorRecord);
                }
                cursor1.close();

                // Then count_2 questions with option_type 0; for example, counts of 10, 5 and 0
                // give up to 15 ids for this chapter.
                Cursor cursor2 = db.rawQuery("select id_ from xc_exam_question where chapter_id="
                        + cursor.getInt(cursor.getColumnIndex("chapter_id")) + " and option_type=0 order by random() limit " + cursor.getInt(cursor.getColumnIndex("count_2")), null);
                while (cursor2.moveToNext()) {
                    ErrorRecord errorRecord = new ErrorRecord();
                    errorRecord.setId(cursor2.getInt(cursor2.getColumnIndex("id_")));
                    list.add(errorRecord);
                }
                cursor2.close();

                // Last comes count_3 with option_type 2, so the ids in the list are ordered by
                // chapter, then by these three groups, and are random only within each group.
                Cursor cursor3 = db.rawQuery("select id_ from xc_exam_question where chapter_id="
                        + cursor.getInt(cursor.getColumnIndex("chapter_id")) + " and option_type=2 order by random() limit " + cursor.getInt(cursor.getColumnIndex("count_3")), null);
                while (cursor3.moveToNext()) {
                    ErrorRecord errorRecord = new ErrorRecord();
                    errorRecord.setId(cursor3.getInt(cursor3.getColumnIndex("id_")));
                    list.add(errorRecord);
                }
                cursor3.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

}

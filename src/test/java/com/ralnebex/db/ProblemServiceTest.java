/*
 * Checks ProblemService against the real database file of a fresh install: the user tables created
 * beside the copied data, the run-day guard, stored settings, network message flags, clearing of
 * records and the daily answer tally. Tests plant or read rows straight in RalneBex.db through
 * db() and reach the service through ps().
 */
package com.ralnebex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ralnebex.AppTestBase;
import com.ralnebex.RalneBexApplication;
import com.ralnebex.model.Message_NetInfo;
import com.ralnebex.tool.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProblemServiceTest extends AppTestBase {

    /** Runs sql on RalneBex.db; a select returns its first value. */
    public static String db(String sql, String... args) {
        // Each call opens and closes its own connection, flag 0 meaning read-write, so planted
        // rows are on disk before the service reads them.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_DIR + "/RalneBex.db", null, 0);
        try {
            // Only statements starting with lowercase select return a value; any other statement
            // is executed and gives null.
            if (sql.startsWith("select")) {
                return DatabaseUtils.stringForQuery(db, sql, args);
            }
            db.execSQL(sql, args);
            return null;
        } finally {
            db.close();
        }
    }

    private ProblemService ps() {
        return ProblemService.createSingleDB(app);
    }

    @Test
    public void freshInstallCopiesAssetAddsUserTablesAndKeepsThem() throws Exception {
        assertEquals("7", db("select count(*) from sqlite_master where name in ('MyProfessionType', 'DayTestRecord',"
                + " 'TestRecord', 'MyCollectExam', 'MyRunningInfo', 'MyTestCountTbl', 'UserVipCtrl')"));
        assertEquals("4", db("select count(*) from ChoiceExam"));
        assertTrue(ps().isLastedVersion(app));
        ps().updateUserPermissSettings(1);
        // Running the helper's create step again after consent was saved must leave that consent
        // in place.
        new ExamDBHelper(app).createDataBase();
        assertTrue(RalneBexApplication.reGetSingleDBInstance(app).isUserPermissYes());
    }

    @Test
    public void updateAppDateFlagRefusesWhenClockGoesBack() {
        assertTrue(ps().updateAppDateFlag());
        assertTrue(ps().updateAppDateFlag());
        // A stored last run day far in the future makes today look earlier, which the method
        // answers with false.
        db("update MyRunningInfo set run_value = '2999-01-01' where run_key = 'last_run_day'");
        assertFalse(ps().updateAppDateFlag());
    }

    @Test
    public void consentAndPeriodNameKeepTheLastValue() {
        assertFalse(ps().isUserPermissYes());
        ps().updateUserPermissSettings(1);
        ps().updateUserPermissSettings(0);
        assertFalse(ps().isUserPermissYes());
        ps().initClassicPrevName();
        assertEquals("2020上半年", ps().getCurrClassicPrevName());
        ps().updateClassicPrevName("2021'下半年");
        assertEquals("2021'下半年", ps().getCurrClassicPrevName());
    }

    @Test
    public void disabledNetMessageStaysDisabled() {
        Message_NetInfo msg = new Message_NetInfo();
        // Message 7 is saved twice and disabled after each save; the counts below show the resave
        // adds no row and does not enable it again.
        for (int id : new int[]{7, 8, 7}) {
            msg.setMsg_id(id);
            ps().saveNetMessage(msg);
            ps().setNetMsgDisable(7);
        }
        assertEquals(1, ps().getAllNewNetMessage());
        assertEquals(2, ps().getNetMsgInfo().size());
    }

    @Test
    public void clearClassicSelRecordKeepsOtherPapers() {
        // Rows of types 20 and 26 and the '2020上半年-2' paper must go, while the '2019下半年' paper
        // stays.
        db("insert into TestRecord (testType, simuYear) values (20, ''), (26, ''), (1, '2020上半年-2'), (1, '2019下半年')");
        ps().clearClassicSelRecord("2020上半年");
        assertEquals("2019下半年", db("select group_concat(simuYear) from TestRecord"));
    }

    @Test
    public void maxSelTestCount() {
        assertEquals(0, ps().getMaxSelTestCount());
        db("insert into MyTestCountTbl (count) values (3), (7)");
        assertEquals(7, ps().getMaxSelTestCount());
    }

    @Test
    public void upDayCountEventCountsEachAnswerOnce() {
        String today = DateUtils.getCurrentDayStr();
        String row = "select \"right\" || ',' || wrong || ',' || rate || ',' || arrow from DayTestRecord where datetime = ?";
        // The earlier day's row must survive, and answers dated on an earlier day are not counted.
        db("insert into DayTestRecord (datetime, rate) values ('2000-01-01', 50)");
        db("insert into TestRecord (datetime, resultFlag) values ('2000-01-01 08:00', 1), (?, 1), (?, 1), (?, 0)",
                today + " 08:00", today + " 09:00", today + " 10:00");
        // Called twice to show the tally is recomputed rather than added to: 2 right and 1 wrong
        // give rate 2*100/3 = 66 in integer division.
        ps().upDayCountEvent();
        ps().upDayCountEvent();
        assertEquals("2,1,66,1", db(row, today));
        db("insert into TestRecord (datetime, resultFlag) values (?, 0), (?, 0)", today + " 11:00", today + " 12:00");
        ps().upDayCountEvent();
        // Two more wrong answers give 2 right, 3 wrong and rate 2*100/5 = 40, and the count below
        // shows today still has a single row.
        assertEquals("2,3,40,-1", db(row, today));
        assertEquals("2", db("select count(*) from DayTestRecord"));
    }
}

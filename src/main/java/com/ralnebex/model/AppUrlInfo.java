/*
 * Plain holder of one AppUrlInfo row: ProblemService fills it by column index and saveAppUrlInfo
 * writes it back. Setters store values without checks. Ints read 0 and strings null until set, and
 * those defaults are written as "0" and null.
 */
package com.ralnebex.model;

/** The app's row of the net config: versions, update text, question-bank file and pre-exam period. */
public class AppUrlInfo {

    private int verCode;
    /**
     * Stored in the verCode_force column.
     */
    private int verCode_ForceCode;
    private String version_update_sth;
    /**
     * Stored in the verDB_newCode column.
     */
    private int verDB_NewCode;
    /**
     * Stored in the verDB_url column.
     */
    private String verDB_DownloadUrl;
    /**
     * Stored in classic_sel_date; classic_sel_name below goes to its own column of the same name.
     */
    private String classic_sel_date;
    private String classic_sel_name;

    public int getVerCode() {
        return verCode;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public int getVerCode_ForceCode() {
        return verCode_ForceCode;
    }

    public void setVerCode_ForceCode(int verCode_ForceCode) {
        this.verCode_ForceCode = verCode_ForceCode;
    }

    public String getVersion_update_sth() {
        return version_update_sth;
    }

    public void setVersion_update_sth(String version_update_sth) {
        this.version_update_sth = version_update_sth;
    }

    public int getVerDB_NewCode() {
        return verDB_NewCode;
    }

    public void setVerDB_NewCode(int verDB_NewCode) {
        this.verDB_NewCode = verDB_NewCode;
    }

    public String getVerDB_DownloadUrl() {
        return verDB_DownloadUrl;
    }

    public void setVerDB_DownloadUrl(String verDB_DownloadUrl) {
        this.verDB_DownloadUrl = verDB_DownloadUrl;
    }

    public String getClassic_sel_date() {
        return classic_sel_date;
    }

    public void setClassic_sel_date(String classic_sel_date) {
        this.classic_sel_date = classic_sel_date;
    }

    public String getClassic_sel_name() {
        return classic_sel_name;
    }

    public void setClassic_sel_name(String classic_sel_name) {
        this.classic_sel_name = classic_sel_name;
    }
}

/*
 * Plain holder of one choice question's fields, with no logic. Each setter stores its argument
 * unchanged and each getter returns it. Unset ints read 0 and unset strings null, so a caller
 * cannot tell an unset field from a stored zero.
 */
package com.ralnebex.model;

/** One choice question of the bank and where its picture is found. */
public class ChoiceExamInfo {

    private int bianhao;
    private int bianhao2;
    private String year;
    private int src_bianhao;
    private String src_year;
    private int typeExam;
    private int info_type;
    /**
     * Only the file name; the directory it sits in is not part of this object.
     */
    private String imgFileName;

    public int getBianhao() {
        return bianhao;
    }

    public void setBianhao(int bianhao) {
        this.bianhao = bianhao;
    }

    public int getBianhao2() {
        return bianhao2;
    }

    public void setBianhao2(int bianhao2) {
        this.bianhao2 = bianhao2;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getSrc_bianhao() {
        return src_bianhao;
    }

    public void setSrc_bianhao(int src_bianhao) {
        this.src_bianhao = src_bianhao;
    }

    public String getSrc_year() {
        return src_year;
    }

    public void setSrc_year(String src_year) {
        this.src_year = src_year;
    }

    public int getTypeExam() {
        return typeExam;
    }

    public void setTypeExam(int typeExam) {
        this.typeExam = typeExam;
    }

    public int getInfo_type() {
        return info_type;
    }

    public void setInfo_type(int info_type) {
        this.info_type = info_type;
    }

    public String getImgFileName() {
        return imgFileName;
    }

    public void setImgFileName(String imgFileName) {
        this.imgFileName = imgFileName;
    }
}

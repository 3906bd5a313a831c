/*
 * Carries a paper's name, test type and test mode between screens as a Parcelable. The protected
 * constructor and writeToParcel handle the three fields in one fixed order: the string first, then
 * the two ints.
 */
package com.ralnebex.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The paper an answering screen is opened with: its name, test type and test mode. */
public class TestModeInfoPar implements Parcelable {

    private String strSimuYear;
    private int testType;
    private int testMode;

    public TestModeInfoPar() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; reordering one side and not the other
     * shifts every later field.
     */
    protected TestModeInfoPar(Parcel in) {
        strSimuYear = in.readString();
        testType = in.readInt();
        testMode = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild the object, and arrays of it, on the receiving side.
     */
    public static final Creator<TestModeInfoPar> CREATOR = new Creator<TestModeInfoPar>() {
        @Override
        public TestModeInfoPar createFromParcel(Parcel in) {
            return new TestModeInfoPar(in);
        }

        @Override
        public TestModeInfoPar[] newArray(int size) {
            return new TestModeInfoPar[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strSimuYear);
        dest.writeInt(testType);
        dest.writeInt(testMode);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public String getStrSimuYear() {
        return strSimuYear;
    }

    public void setStrSimuYear(String strSimuYear) {
        this.strSimuYear = strSimuYear;
    }

    public int getTestType() {
        return testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public int getTestMode() {
        return testMode;
    }

    public void setTestMode(int testMode) {
        this.testMode = testMode;
    }
}

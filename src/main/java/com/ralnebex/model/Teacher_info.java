package com.ralnebex.model;

/** One teacher of the famous hall, mapped by Jackson from the teacher JSON. */
public class Teacher_info {

    /**
     * Jackson binds the JSON keys name and intro through these getter and setter names.
     */
    private String name;
    private String intro;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}

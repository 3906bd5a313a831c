/*
 * Holds one message parsed from message.json by NetDataService.getMessageFromNetFile, which fills
 * every field except enable before handing the object to saveNetMessage.
 */
package com.ralnebex.model;

/** One message from the net config. */
public class Message_NetInfo {

    /**
     * The one field the parser requires: a message without msg_id throws, and the messages after
     * it in the list are not saved.
     */
    private int msg_id;
    private int msg_type;
    private String msg_Title;
    private String msg_Info;
    /**
     * May be null, as the parser's default for a missing key; pub_showMessImageView_Effect shows
     * the text dialog for a null or empty address.
     */
    private String img_url;
    /**
     * Kept as the raw JSON text, not parsed into a date.
     */
    private String end_date;
    private int enable;

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_Title() {
        return msg_Title;
    }

    public void setMsg_Title(String msg_Title) {
        this.msg_Title = msg_Title;
    }

    public String getMsg_Info() {
        return msg_Info;
    }

    public void setMsg_Info(String msg_Info) {
        this.msg_Info = msg_Info;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}

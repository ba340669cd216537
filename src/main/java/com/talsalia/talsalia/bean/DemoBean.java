/*
 * Plain holder for one reply entry with six values: stageId, replyer, replyerTo, replyerName,
 * replyToName and content. Setters store values unchanged and getters return them, with no
 * validation; int fields start at 0 and String fields at null until set.
 */
package com.talsalia.talsalia.bean;

public class DemoBean {

    /**
     * The three int ids default to 0, which cannot be told apart from a stored 0.
     */
    private int stageId;
    private int replyer;
    private int replyerTo;
    /**
     * Names are kept as their own Strings, so changing replyer or replyerTo does not update them.
     */
    private String replyerName;
    private String replyToName;
    private String content;

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getReplyer() {
        return replyer;
    }

    public void setReplyer(int replyer) {
        this.replyer = replyer;
    }

    public int getReplyerTo() {
        return replyerTo;
    }

    public void setReplyerTo(int replyerTo) {
        this.replyerTo = replyerTo;
    }

    public String getReplyerName() {
        return replyerName;
    }

    public void setReplyerName(String replyerName) {
        this.replyerName = replyerName;
    }

    public String getReplyToName() {
        return replyToName;
    }

    public void setReplyToName(String replyToName) {
        this.replyToName = replyToName;
    }

    /**
     * Returns null until setContent is called.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

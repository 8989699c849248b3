/*
 * Serializable post record that also acts as a multi-type list item. Most members are plain
 * accessors. The logic is in getItemType, which reads the string type field and folds several raw
 * post types into three display groups plus an empty fallback, so a multi-item adapter can choose
 * a layout per post. toPosts nests another PostBean of the same shape.
 */
package com.easy.he.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PostBean implements Serializable, MultiItemEntity {
    /**
     * Two numbering schemes share this block. Values 0 to 10 match the raw strings stored in type,
     * while 101 to 103 are grouped codes. getItemType returns only TYPE_EMPTY, TYPE_INFO_PUBLISH,
     * TYPE_FORUM or TYPE_RES_MARKET.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_TRIAL_GUIDANCE = 1;
    public static final int TYPE_PRAGMATIC_RESEARCH = 2;
    public static final int TYPE_RESOURCE_MARKET = 3;
    public static final int TYPE_TRICK = 7;
    public static final int TYPE_TENDER = 8;
    public static final int TYPE_ATTACH_LABEL = 9;
    public static final int TYPE_COMMUNICATION = 10;
    public static final int TYPE_INFO_PUBLISH = 101;
    public static final int TYPE_FORUM = 102;
    public static final int TYPE_RES_MARKET = 103;

    private int  browseNum;
    private String  chatId;
    private String  collaborateAmount;
    private int  commentNum;
    private String  content;
    /**
     * imageList and images are separate fields with no syncing between them; setting one leaves
     * the other unchanged.
     */
    private List<String> imageList;
    private String  images;
    private int  isOpen;
    private int  isOwner;
    private int  isRelation;
    private String  lawCaseAmount;
    private String  postsId;
    private String  richText;
    private String  title;
    /**
     * type holds the raw post type as a numeric string such as "1" or "10", not an int, so
     * getItemType switches on strings.
     */
    private String  type;
    private long  updatedAt;
    private CommentBean acceptComment;
    private List<CommentBean> brilliantComments;
    private UserBean owner;
    /**
     * toPosts is itself a PostBean, so serializing a post also writes the nested post and any
     * chain behind it.
     */
    private PostBean toPosts;

    public int getBrowseNum() {
        return browseNum;
    }

    public String getChatId() {
        return chatId;
    }

    public String getCollaborateAmount() {
        return collaborateAmount;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getImages() {
        return images;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public int getIsRelation() {
        return isRelation;
    }

    /**
     * The mapping is many-to-one. For example, "8" gives 101, "10" gives 102 and "9" gives 103,
     * while any unlisted string such as "4" or " 1" gives 0 (TYPE_EMPTY).
     */
    @Override
    public int getItemType() {
        int itemType;

        // A String switch calls hashCode on its operand, so a null type throws
        // NullPointerException instead of reaching default.
        switch (type) {
            // Raw types 1, 7 and 8 (TYPE_TRIAL_GUIDANCE, TYPE_TRICK, TYPE_TENDER) share the
            // info-publish group.
            case "1":
            case "7":
            case "8":
                itemType = TYPE_INFO_PUBLISH;
                break;
            // Raw types 2 and 10 (TYPE_PRAGMATIC_RESEARCH, TYPE_COMMUNICATION) share the forum
            // group.
            case "2":
            case "10":
                itemType = TYPE_FORUM;
                break;
            // Raw types 3 and 9 (TYPE_RESOURCE_MARKET, TYPE_ATTACH_LABEL) share the
            // resource-market group.
            case "3":
            case "9":
                itemType = TYPE_RES_MARKET;
                break;
            // Matching is exact and case-sensitive, so padded or non-numeric strings also land
            // here and still get a defined code.
            default:
                itemType = TYPE_EMPTY;
                break;
        }

        return itemType;
    }

    public String getLawCaseAmount() {
        return lawCaseAmount;
    }

    public String getPostsId() {
        return postsId;
    }

    public String getRichText() {
        return richText;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public CommentBean getAcceptComment() {
        return acceptComment;
    }

    public List<CommentBean> getBrilliantComments() {
        return brilliantComments;
    }

    public UserBean getOwner() {
        return owner;
    }

    public PostBean getToPosts() {
        return toPosts;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCollaborateAmount(String collaborateAmount) {
        this.collaborateAmount = collaborateAmount;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setIsRelation(int isRelation) {
        this.isRelation = isRelation;
    }

    public void setLawCaseAmount(String lawCaseAmount) {
        this.lawCaseAmount = lawCaseAmount;
    }

    public void setPostsId(String postsId) {
        this.postsId = postsId;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setAcceptComment(CommentBean acceptComment) {
        this.acceptComment = acceptComment;
    }

    public void setBrilliantComments(List<CommentBean> brilliantComments) {
        this.brilliantComments = brilliantComments;
    }

    public void setOwner(UserBean owner) {
        this.owner = owner;
    }

    public void setToPosts(PostBean toPosts) {
        this.toPosts = toPosts;
    }
}

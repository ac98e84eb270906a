/*
 * Holds one content item parsed from JSON: a title, a description, small and large thumbnail
 * strings and a content string. getContentList turns a JSONArray into a list, one element at a
 * time, through getContentFromJson. That method copies each key only if it is present and not JSON
 * null. The large thumbnail is read from the key "Thumbnail_Large". Category calls getContentList
 * for its nested "Content" array.
 */
package com.soldarix.lakilifestyle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Content {
    public static String tag = "Content";
    String Title;
    String Description;
    String Thumbnail, ThumbnailLarge;
    String Content;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public String getContent() {
        return Content;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getThumbnailLarge() {
        return ThumbnailLarge;
    }

    public void setThumbnailLarge(String thumbnailLarge) {
        ThumbnailLarge = thumbnailLarge;
    }

    /**
     * A null or empty array yields an empty list. A non-object element throws, which ends the loop
     * and keeps only the items parsed before it.
     */
    public static ArrayList<Content> getContentList(JSONArray jsonArray) {
        ArrayList<Content> contentArrayList = new ArrayList<>();
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    contentArrayList.add(getContentFromJson(jsonArray.getJSONObject(i)));
                }
            }
        } catch (Exception ex) {
            LogUtil.e(tag, "Error : " + ex.toString());
        }
        return contentArrayList;
    }

    private static Content getContentFromJson(JSONObject jsonObject) {
        Content content = new Content();
        try {
            // optString does not throw when Title is absent, so this log line cannot abort the
            // parse.
            LogUtil.e("getContentFromJson","Title : " + jsonObject.optString("Title"));
            if (jsonObject.has("Title") && !jsonObject.isNull("Title")) {
                content.setTitle(jsonObject.getString("Title"));
            }
            if (jsonObject.has("Thumbnail") && !jsonObject.isNull("Thumbnail")) {
                content.setThumbnail(jsonObject.getString("Thumbnail"));
            }
            if (jsonObject.has("Thumbnail_Large") && !jsonObject.isNull("Thumbnail_Large")) {
                content.setThumbnailLarge(jsonObject.getString("Thumbnail_Large"));
            }
            if (jsonObject.has("Content") && !jsonObject.isNull("Content")) {
                content.setContent(jsonObject.getString("Content"));

            }
            if (jsonObject.has("Description") && !jsonObject.isNull("Description")) {
                content.setDescription(jsonObject.getString("Description"));

            }
        } catch (JSONException ex) {
            LogUtil.e(tag, "Error : " + ex.toString());
        }
        return content;
    }

}

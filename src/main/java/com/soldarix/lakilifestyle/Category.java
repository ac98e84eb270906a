/*
 * Holds one category parsed from JSON: an ID, a name, an icon string and its list of Content
 * items. getCategoryList walks a JSONArray and builds one Category per element through
 * getCategoryFromJson. That method copies each key only when it is present and not JSON null, and
 * it hands the nested "Content" array to Content.getContentList. A missing key leaves its field at
 * the default: null, or 0 for ID.
 */
package com.soldarix.lakilifestyle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category {
    public static String tag = "Category";
    String Icon;
    String Name;
    ArrayList<Content> contentArrayList;
    int ID;

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<Content> getContentArrayList() {
        return contentArrayList;
    }

    public void setContentArrayList(ArrayList<Content> contentArrayList) {
        this.contentArrayList = contentArrayList;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Returns an empty list for a null or empty array. If an element is not an object, the
     * exception ends the loop and the categories built so far are returned.
     */
    public static ArrayList<Category> getCategoryList(JSONArray jsonArray) {
        ArrayList<Category> categoryArrayList = new ArrayList<>();
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    categoryArrayList.add(getCategoryFromJson(jsonArray.getJSONObject(i)));
                }
            }
        } catch (Exception ex) {
            LogUtil.e(tag, "Error : " + ex.toString());
        }
        return categoryArrayList;
    }

    private static Category getCategoryFromJson(JSONObject jsonObject) {
        Category category = new Category();
        try {
            if (jsonObject.has("ID") && !jsonObject.isNull("ID")) {
                category.setID(jsonObject.getInt("ID"));
            }
            if (jsonObject.has("Name") && !jsonObject.isNull("Name")) {
                category.setName(jsonObject.getString("Name"));
            }
            if (jsonObject.has("Icon") && !jsonObject.isNull("Icon")) {
                category.setIcon(jsonObject.getString("Icon"));
            }

            if (jsonObject.has("Content") && !jsonObject.isNull("Content")) {
                category.setContentArrayList(Content.getContentList(jsonObject.getJSONArray("Content")));
            }
        } catch (JSONException ex) {
            LogUtil.e(tag, "Error : " + ex.toString());
        }
        return category;
    }
}

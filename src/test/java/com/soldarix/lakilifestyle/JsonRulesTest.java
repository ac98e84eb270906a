/*
 * Checks the list parsers in Category and Content and the asset loader in AppUtility against
 * hand-written JSON. Both parsers return an empty list for a null or empty array, leave a field at
 * 0 or null when its key is missing or JSON null, and end at the first element that is not an
 * object, keeping the entries read before it. A field of the wrong type ends reading of that entry
 * but keeps it with what was read. The asset loader returns null both for a missing file and for
 * text that is not JSON.
 */
package com.soldarix.lakilifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonRulesTest {

    @Test
    public void categoryListKeepsDefaultsAndStopsAtABadEntry() throws Exception {
        assertTrue(Category.getCategoryList(null).isEmpty());
        assertTrue(Category.getCategoryList(new JSONArray()).isEmpty());

        // Entries one to three give categories, the fourth is a string so parsing ends there, and
        // the fifth is never reached: three in all.
        ArrayList<Category> list = Category.getCategoryList(new JSONArray(
                "[{\"ID\": 4, \"Name\": \"Salad\", \"Icon\": \"salad\", \"Content\": [{\"Title\": \"A\"}]},"
                        + " {\"ID\": null, \"Icon\": null, \"Content\": null},"
                        + " {\"Name\": \"Typed\", \"Content\": \"not an array\"},"
                        + " \"not an object\", {\"Name\": \"Never read\"}]"));
        assertEquals(3, list.size());
        assertEquals(4, list.get(0).getID());
        assertEquals("Salad", list.get(0).getName());
        assertEquals("salad", list.get(0).getIcon());
        assertEquals("A", list.get(0).getContentArrayList().get(0).getTitle());
        // JSON null gives the int default 0 and null for the strings and the content list.
        assertEquals(0, list.get(1).getID());
        assertNull(list.get(1).getName());
        assertNull(list.get(1).getIcon());
        assertNull(list.get(1).getContentArrayList());
        // A wrong type keeps what was read before it.
        assertEquals("Typed", list.get(2).getName());
        assertNull(list.get(2).getContentArrayList());
    }

    @Test
    public void contentListKeepsDefaultsAndStopsAtABadEntry() throws Exception {
        assertTrue(Content.getContentList(null).isEmpty());
        assertTrue(Content.getContentList(new JSONArray()).isEmpty());

        // The number 7 ends parsing, so "Never read" is skipped and three entries remain.
        ArrayList<Content> list = Content.getContentList(new JSONArray(
                "[{\"Title\": \"Full\", \"Thumbnail\": \"small\", \"Thumbnail_Large\": \"large\", \"Content\": \"link\", \"Description\": \"d\"},"
                        + " {\"Title\": \"Bare\", \"Content\": null},"
                        + " {\"Thumbnail\": \"no title\", \"Content\": \"link\"},"
                        + " 7, {\"Title\": \"Never read\"}]"));
        assertEquals(3, list.size());
        assertEquals("Full", list.get(0).getTitle());
        assertEquals("small", list.get(0).getThumbnail());
        assertEquals("large", list.get(0).getThumbnailLarge());
        assertEquals("link", list.get(0).getContent());
        assertEquals("d", list.get(0).getDescription());
        // "Bare" has an explicit null Content and no Thumbnail key; both come back null.
        assertNull(list.get(1).getContent());
        assertNull(list.get(1).getThumbnail());
        // Without a title the other fields are still read.
        assertEquals("no title", list.get(2).getThumbnail());
        assertEquals("link", list.get(2).getContent());
    }

    @Test
    public void assetLoadsOrGivesNull() {
        Context context = RuntimeEnvironment.getApplication();
        // The bundled asset parses, so callers must handle the two null cases below.
        assertNotNull(AppUtility.loadJSONFromAsset(context, "lakilifestyle.json"));
        assertNull(AppUtility.loadJSONFromAsset(context, "missing.json"));
        // A text asset that the framework ships, and no JSON.
        assertNull(AppUtility.loadJSONFromAsset(context, "geoid_map/README.md"));
    }
}

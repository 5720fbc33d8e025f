/*
 * Checks that commonListFromJson turns a response with code, msg and a data array into a
 * DataListWrapper whose items are ShowItemEntity objects, reading APP_NAME into each.
 */
package com.syrovio.garden.android.view.widget;

import static org.junit.Assert.assertEquals;


import com.syrovio.garden.android.model.entity.ShowItemEntity;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonParserTest {
    @Test
    public void listPageItemsAreParsedAsTheGivenClass() {
        String json = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"APP_NAME\":\"a\"},{\"APP_NAME\":\"b\"}]}";
        // The same JSON goes both to the constructor and to the method.
        DataListWrapper<ShowItemEntity> page =
                new GsonParser<ShowItemEntity>(ShowItemEntity.class, json).commonListFromJson(json, ShowItemEntity.class);
        assertEquals(200, page.getCode());
        // Index 1 holding "b" shows that the items keep the array's order.
        assertEquals("b", page.getData().get(1).getAPP_NAME());
    }
}

/*
 * Checks that five third-party menu response classes decode one JSON reply, a two-entry array
 * under the response key, into the same ordered list of WebMenuDTO entries through Gson.
 */
package com.taltevo.rest.menu;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.taltevo.rest.acl.WebMenuDTO;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ThirdPartyMenuResponsesTest {

    private static final String REPLY =
            "{\"response\":[{\"id\":1,\"name\":\"Home\"},{\"id\":2,\"name\":\"Orders\"}]}";

    @Test
    public void eachResponseDecodesTheServerReplysMenusInOrder() {
        Gson gson = new Gson();
        // Decoding all five from one reply lets a single loop assert the same result, so a class
        // that reads the array under another key fails that loop.
        List<List<WebMenuDTO>> decoded = Arrays.asList(
                gson.fromJson(REPLY, PrivilegeMenuAddOpThirdPartMenuRestResponse.class).getResponse(),
                gson.fromJson(REPLY, PrivilegeMenuDeleteOpThirdPartMenuRestResponse.class).getResponse(),
                gson.fromJson(REPLY, PrivilegeMenuGetOpThirdPartyMenuRestResponse.class).getResponse(),
                gson.fromJson(REPLY, PrivilegeMenuListOpThirdPartyMenusRestResponse.class).getResponse(),
                gson.fromJson(REPLY, PrivilegeMenuUpdateOpThirdPartMenuRestResponse.class).getResponse());
        for (List<WebMenuDTO> menus : decoded) {
            assertEquals(2, menus.size());
            // The ids are compared as Long because the JSON numbers 1 and 2 land in the Long id
            // field of WebMenuDTO.
            assertEquals(Long.valueOf(1), menus.get(0).getId());
            assertEquals("Home", menus.get(0).getName());
            assertEquals(Long.valueOf(2), menus.get(1).getId());
            assertEquals("Orders", menus.get(1).getName());
        }
    }
}

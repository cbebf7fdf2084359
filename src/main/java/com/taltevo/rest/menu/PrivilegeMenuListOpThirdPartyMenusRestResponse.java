/*
 * Packages a list of WebMenuDTO items as the payload of a REST response extending
 * RestResponseBase.
 */
package com.taltevo.rest.menu;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.acl.WebMenuDTO;

import java.util.List;

public class PrivilegeMenuListOpThirdPartyMenusRestResponse extends RestResponseBase {

    private List<WebMenuDTO> response;

    public PrivilegeMenuListOpThirdPartyMenusRestResponse() {
        super();
    }

    /**
     * Returns the stored reference rather than a copy, so callers share the same list.
     */
    public List<WebMenuDTO> getResponse() {
        return response;
    }

    public void setResponse(List<WebMenuDTO> response) {
        this.response = response;
    }
}

/*
 * Holds the WebMenuDTO list returned to the client in a REST response derived from
 * RestResponseBase.
 */
package com.taltevo.rest.menu;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.acl.WebMenuDTO;

import java.util.List;

public class PrivilegeMenuGetOpThirdPartyMenuRestResponse extends RestResponseBase {

    /**
     * Null unless set; an empty list and null stay distinct here.
     */
    private List<WebMenuDTO> response;

    public PrivilegeMenuGetOpThirdPartyMenuRestResponse() {
        super();
    }

    public List<WebMenuDTO> getResponse() {
        return response;
    }

    public void setResponse(List<WebMenuDTO> response) {
        this.response = response;
    }

}

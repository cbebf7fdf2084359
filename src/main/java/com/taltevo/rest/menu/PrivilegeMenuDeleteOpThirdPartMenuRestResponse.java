/*
 * Wraps a list of WebMenuDTO entries as the body of a REST response built on RestResponseBase.
 */
package com.taltevo.rest.menu;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.acl.WebMenuDTO;

import java.util.List;

public class PrivilegeMenuDeleteOpThirdPartMenuRestResponse extends RestResponseBase {

    private List<WebMenuDTO> response;

    public PrivilegeMenuDeleteOpThirdPartMenuRestResponse() {
        super();
    }

    public List<WebMenuDTO> getResponse() {
        return response;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getResponse.
     */
    public void setResponse(List<WebMenuDTO> response) {
        this.response = response;
    }
}

/*
 * Holds a WebMenuDTO list as the body of a REST response that extends RestResponseBase.
 */
package com.taltevo.rest.menu;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.acl.WebMenuDTO;

import java.util.List;

public class PrivilegeMenuUpdateOpThirdPartMenuRestResponse extends RestResponseBase {

	/**
	 * Null until setResponse runs; the setter keeps the caller's list reference.
	 */
	private List<WebMenuDTO> response;

	public PrivilegeMenuUpdateOpThirdPartMenuRestResponse() {
		super();
	}

	public List<WebMenuDTO> getResponse() {
		return response;
	}

	public void setResponse(List<WebMenuDTO> response) {
		this.response = response;
	}

}

/*
 * Carries a list of WebMenuDTO entries as the payload of a REST response, alongside whatever
 * RestResponseBase provides.
 */
package com.taltevo.rest.menu;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.acl.WebMenuDTO;

import java.util.List;

public class PrivilegeMenuAddOpThirdPartMenuRestResponse extends RestResponseBase {

	/**
	 * Stays null until setResponse is called.
	 */
	private List<WebMenuDTO> response;

	public PrivilegeMenuAddOpThirdPartMenuRestResponse() {
		super();
	}

	public List<WebMenuDTO> getResponse() {
		return response;
	}

	public void setResponse(List<WebMenuDTO> response) {
		this.response = response;
	}

}

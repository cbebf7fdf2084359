package com.taltevo.rest;

/**
 * The base class of the REST responses. Nothing in this version reads any member of it, so it has
 * none.
 */
public class RestResponseBase {
}

// Stand-in for the Zendesk SDK's ErrorResponse; not the library's code.
package com.zendesk.service;

/** Why a Zendesk call failed. */
public interface ErrorResponse {
    String getReason();
}

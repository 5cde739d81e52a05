// Stand-in for the Facebook Android SDK (sign-in service): the reply of a GraphRequest.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}

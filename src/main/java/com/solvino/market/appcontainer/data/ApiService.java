/*
 * Interface with no members, so implementing it requires nothing.
 */
package com.solvino.market.appcontainer.data;

public interface ApiService {

}

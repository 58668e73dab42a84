/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.solvino.market.appcontainer.ui.views;

public abstract class AMKView {
}

/*
 * An empty class with no members, state or behaviour.
 */
package com.box.wifihomelib.view.target;

public class Target26Helper {
}

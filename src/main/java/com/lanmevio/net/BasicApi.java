/*
 * Empty class in the net package with no fields or methods.
 */
package com.lanmevio.net;

public class BasicApi {}

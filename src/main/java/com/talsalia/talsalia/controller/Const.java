/*
 * Declares an empty public class with no fields or methods.
 */
package com.talsalia.talsalia.controller;

public class Const {
}

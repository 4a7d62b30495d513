/*
 * Declares an empty class with no fields or methods.
 */
package com.melmenex.appyhome.oriens.receiver;

public class MyJobService {
}

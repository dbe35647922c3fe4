/*
 * Declares an empty utility class with no fields or methods.
 */
package com.lannora.poverty.relief.utils;

public class LocationUtil  {

}

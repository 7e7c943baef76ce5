/*
 * Declares an empty singleton object that has no members.
 */
package com.melmevan.cloudphone.repository

object HttpExceptionHelper

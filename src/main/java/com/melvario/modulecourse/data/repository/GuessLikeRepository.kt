/*
 * Declares a repository class that has no members, state or methods.
 */
package com.melvario.modulecourse.data.repository

class GuessLikeRepository

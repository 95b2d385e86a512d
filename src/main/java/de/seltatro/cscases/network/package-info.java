/**
 * Every type use in this package is non-null unless marked otherwise.
 */
@NullMarked
package de.seltatro.cscases.network;

import org.jspecify.annotations.NullMarked;

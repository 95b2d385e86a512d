/**
 * Makes every type in this package non-null unless annotated otherwise.
 */
@NullMarked
package de.seltatro.cscases.client.screen;

import org.jspecify.annotations.NullMarked;

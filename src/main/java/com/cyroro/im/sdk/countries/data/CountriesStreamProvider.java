/*
 * Supplies a new stream of the countries JSON on each call; the repository closes it after
 * parsing.
 */
package com.cyroro.im.sdk.countries.data;

import java.io.IOException;
import java.io.InputStream;

public interface CountriesStreamProvider {

    InputStream open() throws IOException;
}

/*
 * Checks Base64Codec against known encodings of one, two and three bytes, which give two, one and
 * no padding characters, then round-trips passwords, non-ASCII text included.
 */
package com.pellaro.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64CodecTest {

    @Test
    public void passwordsRoundTripWithEachPaddedLength() {
        assertEquals("YQ==", Base64Codec.encode("a".getBytes()));
        assertEquals("YWI=", Base64Codec.encode("ab".getBytes()));
        assertEquals("YWJj", Base64Codec.encode("abc".getBytes()));
        for (String password : new String[] {"a", "ab", "abc", "pass1234", "密码abc"}) {
            assertEquals(password, Base64Codec.decode(Base64Codec.encode(password.getBytes())));
        }
    }
}

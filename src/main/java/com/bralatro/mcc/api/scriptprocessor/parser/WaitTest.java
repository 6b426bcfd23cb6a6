package com.bralatro.mcc.api.scriptprocessor.parser;

/** A pause of duration ms between two tests of a script. */
public class WaitTest extends BaseTest {
}

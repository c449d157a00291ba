package com.example.dooban;

import org.junit.After;

/**
 * Tests of the app's jobs. A screen's requests still under way when a test ends would answer into
 * the next test's start, so each test ends once they have answered.
 */
public abstract class AppTest {

    @After
    public void letAnswersArrive() {
        TestSupport.settle();
    }
}

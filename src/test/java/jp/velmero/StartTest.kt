package jp.velmero

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After fun tearDown() { stopKoin() }

    @Test fun applicationStarts() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
    }
}

/*
 * Lists the slides of the intro pager; each gives an image and a title drawable plus the flags the
 * adapter passes for the top, tag and bottom images.
 */
package introduce

import jp.velmero.R

enum class IntroducePage(
    val position: Int,
    val pageImage: Int,
    val pageTitle: Int,
    val isShowTop: Boolean,
    val isShowBottom: Boolean,
    val isShowTag: Boolean
) {
    PAGE_1(
        position = 0, pageImage = R.drawable.intro_phone_1, pageTitle = R.drawable.intro_title_1,
        isShowTop = true, isShowTag = true, isShowBottom = false
    ),
    /**
     * The adapter looks pages up by their order in the array, so this position field does not
     * decide where a page appears.
     */
    PAGE_2(
        position = 2, pageImage = R.drawable.intro_phone_2, pageTitle = R.drawable.intro_title_2,
        isShowTop = false, isShowTag = false, isShowBottom = true
    ),
    PAGE_3(
        position = 3, pageImage = R.drawable.intro_phone_3, pageTitle = R.drawable.intro_title_3,
        isShowTop = false, isShowTag = false, isShowBottom = true
    ),
    PAGE4(
        position = 4, pageImage = R.drawable.intro_phone_4, pageTitle = R.drawable.intro_title_4,
        isShowTop = false, isShowTag = false, isShowBottom = true
    );
}

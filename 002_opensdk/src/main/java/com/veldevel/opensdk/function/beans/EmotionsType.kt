/*
 * Lists the facial expressions, each tied to an integer code held in data, and maps a code back to
 * its constant with the companion's valueOf, which falls back to NORMAL for any code outside 0 to
 * 21.
 */
package com.veldevel.opensdk.function.beans

/**
 * 表情
 */
enum class EmotionsType private constructor(
    /**
     * 注意，此索引并非全是素材在的位置，而是该素材的编号
     * 对应表情
     */
    var data: Int) {

    /**
     * 平静
     */
    NORMAL(0),
    /**
     * 微笑
     */
    SMILE(1),
    /**
     * 大笑
     */
    LAUGHTER(2),
    /**
     * 窃笑
     */
    SNICKER(3),
    /**
     * 再见
     */
    GOODBYE(4),
    /**
     * 汗
     */
    SWEAT(5),
    /**
     * 挖鼻屎
     */
    PICKNOSE(6),
    /**
     * 哭
     */
    CRY(7),
    /**
     * 生气
     */
    ANGRY(8),
    /**
     * 亲一个
     */
    KISS(9),
    /**
     * 睡觉
     */
    SLEEP(10),
    /**
     * 疑问
     */
    QUESTION(11),
    /**
     * 晕
     */
    FAINT(12),
    /**
     * 赞
     */
    PRISE(13),
    /**
     * 傲慢
     */
    ARROGANCE(14),
    /**
     * 惊讶
     */
    SURPRISE(15),
    /**
     * 害羞
     */
    SHY(16),
    /**
     * 鄙视
     */
    ABUSE(17),
    /**
     * 委屈
     */
    GRIEVANCE(18),
    /**
     * 口哨
     */
    WHISTLE(19),
    /**
     * 说话
     */
    SPEAK(20),
    /**
     * 激动
     */
    EXCITEMENT(21);


    companion object {

        /**
         * Matches on literal numbers rather than reading each constant's data, so the mapping
         * stays fixed even if data is reassigned. For example, 13 gives PRISE, while 22 or -1
         * reach the else branch and come back as NORMAL, so bad input never throws, unlike the
         * built-in valueOf(String).
         */
        fun valueOf(value: Int): EmotionsType {
            return when (value) {
                0 -> NORMAL

                1 -> SMILE

                2 -> LAUGHTER

                3 -> SNICKER

                4 -> GOODBYE

                5 -> SWEAT

                6 -> PICKNOSE

                7 -> CRY

                8 -> ANGRY

                9 -> KISS

                10 -> SLEEP

                11 -> QUESTION

                12 -> FAINT

                13 -> PRISE

                14 -> ARROGANCE

                15 -> SURPRISE

                16 -> SHY

                17 -> ABUSE

                18 -> GRIEVANCE

                19 -> WHISTLE

                20 -> SPEAK

                // EXCITEMENT is the highest code, so any larger value goes to else.
                21 -> EXCITEMENT

                else -> NORMAL
            }
        }
    }
}

package com.veldevel.opensdk.function.beans

/**
 * ProjectName: Veldevel
 * Description：情绪类型枚举
 */

enum class EmotionsType(var data: Int) {

    //傲慢
    ARROGANCE(14),
    //惊讶
    SURPRISE(15),
    //吹口哨
    WHISTLE(19),
    //大笑
    LAUGHTER(2),
    //再见
    GOODBYE(4),
    //害羞
    SHY(16),
    //汗
    SWEAT(5),
    //窃笑
    SNICKER(3),
    //撇嘴
    PICKNOSE(6),

    //大哭
    CRY(7),

    //辱骂
    ABUSE(17),

    //生气
    ANGRY(8),

    //飞吻
    KISS(9),

    //睡觉
    SLEEP(10),

    //微笑
    SMILE(1),

    //抱怨
    GRIEVANCE(18),

    //疑问
    QUESTION(11),

    //晕倒
    FAINT(12),

    //赞扬
    PRISE(13),


    //默认
    NORMAL(0);

    companion object {


        /**
         * Maps a raw code back to its constant; it is kept in step with each constant's data by
         * hand.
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
                else -> NORMAL

            }
        }
    }
}

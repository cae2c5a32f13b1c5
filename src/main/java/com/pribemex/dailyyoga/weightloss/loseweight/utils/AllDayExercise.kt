/*
 * Serves a fixed 30-day plan and lookups keyed by exercise id. The hard map takes a day number,
 * written as a string, to a DayExercise whose exercises and times arrays are read pairwise. Each
 * id from those arrays can be turned into a drawable resource with getSingleDrawableGIF and tested
 * with isExerciseBySecond. The days whose arrays are empty are exactly the days for which
 * isDayRest returns true, so the two must change together. All state lives in this object, and the
 * map is a public var that can be replaced or mutated at run time.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.utils

import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.model.DayExercise

/**
 * Exercises and their respective times for each day of the plan.
 */
object AllDayExercise {
    /**
     * Keys run from "1" to "30" as strings, so an Int day needs toString before lookup, and get
     * returns null for any other key. Every non-empty day lists ten ids and ten times at matching
     * positions; in day "1", id 34 pairs with time 16 and id 87 with time 20. Days 5, 10, 15, 20,
     * 24 and 28 hold empty arrays. Day "27" repeats day "16" entry for entry. Ids used range from
     * 1 to 87. The arrays are shared instances, so writing into one changes the plan for every
     * reader.
     */
    var hard: HashMap<String, DayExercise> = hashMapOf(
        "1" to DayExercise(
            exercises = arrayOf(34, 65, 68, 57, 32, 29, 77, 31, 87, 25),
            times = arrayOf(16, 10, 6, 6, 18, 18, 6, 6, 20, 10)
        ),
        "2" to DayExercise(
            exercises = arrayOf(29, 28, 64, 57, 69, 15, 53, 7, 8, 55),
            times = arrayOf(25, 15, 14, 6, 24, 15, 22, 22, 25, 28)
        ),
        "3" to DayExercise(
            exercises = arrayOf(63, 70, 76, 30, 80, 85, 86, 58, 26, 47),
            times = arrayOf(18, 22, 10, 22, 20, 20, 20, 6, 10, 10)
        ),
        "4" to DayExercise(
            exercises = arrayOf(72, 73, 63, 44, 17, 18, 16, 9, 51, 52),
            times = arrayOf(20, 20, 20, 20, 20, 20, 8, 25, 25, 25)
        ),
        "5" to DayExercise(
            exercises = arrayOf(),
            times = arrayOf()
        ),
        "6" to DayExercise(
            exercises = arrayOf(76, 4, 5, 2, 19, 20, 21, 22, 47, 6),
            times = arrayOf(10, 22, 22, 20, 25, 25, 20, 20, 15, 12)
        ),
        "7" to DayExercise(
            exercises = arrayOf(83, 84, 30, 74, 75, 3, 39, 40, 59, 33),
            times = arrayOf(20, 20, 22, 25, 25, 30, 25, 25, 25, 20)
        ),
        "8" to DayExercise(
            exercises = arrayOf(65, 49, 50, 13, 11, 12, 66, 67, 71, 26),
            times = arrayOf(12, 22, 22, 20, 20, 20, 18, 18, 10, 8)
        ),
        "9" to DayExercise(
            exercises = arrayOf(42, 43, 81, 82, 27, 54, 23, 24, 60, 61),
            times = arrayOf(20, 20, 15, 15, 45, 12, 20, 20, 10, 10)
        ),
        "10" to DayExercise(
            exercises = arrayOf(),
            times = arrayOf()
        ),
        "11" to DayExercise(
            exercises = arrayOf(35, 36, 65, 68, 70, 78, 79, 27, 87, 25),
            times = arrayOf(30, 30, 12, 10, 20, 28, 28, 45, 25, 15)
        ),
        "12" to DayExercise(
            exercises = arrayOf(69, 57, 28, 64, 32, 29, 1, 14, 55, 26),
            times = arrayOf(24, 10, 16, 20, 15, 25, 15, 15, 30, 15)
        ),
        "13" to DayExercise(
            exercises = arrayOf(69, 70, 64, 76, 15, 53, 45, 46, 51, 52),
            times = arrayOf(25, 25, 16, 15, 15, 22, 15, 15, 30, 30)
        ),
        "14" to DayExercise(
            exercises = arrayOf(69, 70, 28, 76, 15, 53, 45, 46, 51, 52),
            times = arrayOf(25, 25, 16, 12, 15, 22, 15, 15, 30, 30)
        ),


        "15" to DayExercise(
            exercises = arrayOf(),
            times = arrayOf()
        ),

        "16" to DayExercise(
            exercises = arrayOf(30, 72, 73, 80, 16, 44, 37, 38, 10, 47),
            times = arrayOf(20, 20, 20, 20, 10, 18, 18, 18, 20, 15)
        ),
        "17" to DayExercise(
            exercises = arrayOf(5, 4, 84, 83, 32, 86, 85, 77, 31, 87),
            times = arrayOf(20, 20, 20, 20, 15, 20, 20, 10, 8, 20)
        ),
        "18" to DayExercise(
            exercises = arrayOf(75, 74, 43, 42, 18, 17, 8, 7, 25, 55),
            times = arrayOf(22, 22, 22, 22, 25, 25, 28, 28, 14, 28)
        ),
        "19" to DayExercise(
            exercises = arrayOf(50, 49, 13, 2, 20, 19, 62, 7, 8, 26),
            times = arrayOf(25, 25, 20, 18, 22, 22, 8, 25, 25, 10)
        ),
        "20" to DayExercise(
            exercises = arrayOf(),
            times = arrayOf()
        ),
        "21" to DayExercise(
            exercises = arrayOf(48, 63, 41, 12, 11, 56, 16, 22, 21, 33),
            times = arrayOf(15, 20, 10, 20, 20, 20, 10, 20, 20, 22)
        ),
        "22" to DayExercise(
            exercises = arrayOf(82, 81, 36, 35, 3, 54, 27, 44, 61, 60),
            times = arrayOf(14, 14, 30, 30, 28, 12, 50, 20, 12, 12)
        ),
        "23" to DayExercise(
            exercises = arrayOf(62, 65, 30, 53, 80, 14, 24, 23, 47, 25),
            times = arrayOf(8, 15, 20, 22, 26, 15, 25, 25, 15, 15)
        ),
        "24" to DayExercise(
            exercises = arrayOf(),
            times = arrayOf()
        ),
        "25" to DayExercise(
            exercises = arrayOf(50, 49, 5, 4, 46, 45, 3, 32, 71, 59),
            times = arrayOf(25, 25, 20, 20, 15, 15, 28, 18, 10, 20)
        ),
        "26" to DayExercise(
            exercises = arrayOf(36, 35, 82, 81, 27, 31, 62, 86, 85, 33),
            times = arrayOf(32, 32, 15, 15, 50, 8, 8, 20, 20, 22)
        ),
        "27" to DayExercise(
            exercises = arrayOf(30, 72, 73, 80, 16, 44, 37, 38, 10, 47),
            times = arrayOf(20, 20, 20, 20, 10, 18, 18, 18, 20, 15)
        ),

        "28" to DayExercise(
            exercises = arrayOf(),
            times = arrayOf()
        ),
        "29" to DayExercise(
            exercises = arrayOf(63, 13, 65, 28, 15, 32, 14, 16, 6, 25),
            times = arrayOf(20, 22, 12, 16, 15, 18, 15, 10, 12, 15)
        ),
        "30" to DayExercise(
            exercises = arrayOf(62, 64, 84, 83, 53, 12, 11, 16, 44, 87),
            times = arrayOf(8, 15, 20, 20, 30, 30, 30, 10, 25, 25)
        )
    )

    /**
     * Maps an exercise id to an R.drawable constant with a when that has one branch per id from 1
     * to 86; it returns a resource id, not a loaded image. For example, id 34, the first exercise
     * of day "1", resolves to yoga_namaskara_a, and id 65 resolves to yoga_trikonasana. A new
     * exercise id needs its own branch here, otherwise it silently takes the else drawable.
     */
    fun getSingleDrawableGIF(idExercise: Int): Int {
        return when (idExercise) {
            1 -> {
                // Id 1 is outside the isExerciseBySecond set, while ids 2 to 5 are inside it.
                R.drawable.yoga_adho_mukha_sukhasana
            }
            2 -> {
                R.drawable.yoga_adho_mukha_svanasana
            }
            3 -> {
                R.drawable.yoga_anahatasana
            }
            4 -> {
                // Ids 4 and 5 map to left and right drawables and are both in the
                // isExerciseBySecond set. Days 6, 17 and 25 place them next to each other.
                R.drawable.yoga_anjaneyasana_left_a
            }
            5 -> {
                R.drawable.yoga_anjaneyasana_right_a
            }
            6 -> {
                R.drawable.yoga_apanasana
            }
            7 -> {
                R.drawable.yoga_ardha_matsyendrasana_left_a
            }
            8 -> {
                R.drawable.yoga_ardha_matsyendrasana_right_a
            }
            9 -> {
                R.drawable.yoga_ardha_navasana_a
            }
            10 -> {
                R.drawable.yoga_ardha_purvottanasana
            }
            11 -> {
                R.drawable.yoga_ardha_salabhasana_left
            }
            12 -> {
                R.drawable.yoga_ardha_salabhasana_right
            }
            13 -> {
                R.drawable.yoga_ardha_uttanasana_a
            }
            14 -> {
                R.drawable.yoga_baddha_konasana
            }
            15 -> {
                R.drawable.yoga_balasana
            }
            16 -> {
                R.drawable.yoga_chakki_chalanasana
            }
            17 -> {
                R.drawable.yoga_dandayamna_bharmanasana_left
            }
            18 -> {
                R.drawable.yoga_dandayamna_bharmanasana_right
            }
            19 -> {
                R.drawable.yoga_eka_pada_rajakapotasana_left_a
            }
            20 -> {
                R.drawable.yoga_eka_pada_rajakapotasana_right_a
            }
            21 -> {
                R.drawable.yoga_gomukhasana_left_a
            }
            22 -> {
                R.drawable.yoga_gomukhasana_right_a
            }
            23 -> {
                R.drawable.yoga_janu_sirsasana_left
            }
            24 -> {
                R.drawable.yoga_janu_sirsasana_right
            }
            25 -> {
                R.drawable.yoga_jathara_parivartanasana
            }
            26 -> {
                R.drawable.yoga_jhulana_lurhakanasana
            }
            27 -> {
                R.drawable.yoga_kapalabhati_pranayama
            }
            28 -> {
                // Day "14" puts id 28 where day "13" has id 64 in third position. Apart from that,
                // the two days differ only in the fourth time, 12 instead of 15.
                R.drawable.yoga_katichakrasana
            }
            29 -> {
                R.drawable.yoga_makara_adho_mukha_svanasana_a
            }
            30 -> {
                R.drawable.yoga_malasana_a
            }
            31 -> {
                R.drawable.yoga_manibandha_chakrasana
            }
            32 -> {
                R.drawable.yoga_marjaryasana
            }
            33 -> {
                R.drawable.yoga_matsyasana
            }
            34 -> {
                R.drawable.yoga_namaskara_a
            }
            35 -> {
                R.drawable.yoga_natarajasana_left_a
            }
            36 -> {
                R.drawable.yoga_natarajasana_right_a
            }
            37 -> {
                R.drawable.yoga_parivritta_sukasana_left_a
            }
            38 -> {
                R.drawable.yoga_parivritta_sukasana_right_a
            }
            39 -> {
                R.drawable.yoga_parsva_sukhasana_left
            }
            40 -> {
                R.drawable.yoga_parsva_sukhasana_right
            }
            41 -> {
                R.drawable.yoga_parsva_tadasana
            }
            42 -> {
                R.drawable.yoga_parsvottanasana_left
            }
            43 -> {
                R.drawable.yoga_parsvottanasana_right
            }
            44 -> {
                R.drawable.yoga_parvatasana_a
            }
            45 -> {
                R.drawable.yoga_paschimottanasana_left
            }
            46 -> {
                R.drawable.yoga_paschimottanasana_right
            }
            47 -> {
                R.drawable.yoga_pavanamuktasana
            }
            48 -> {
                R.drawable.yoga_pranayama_a
            }
            49 -> {
                R.drawable.yoga_prasarita_padottanasana_left_a
            }
            50 -> {
                R.drawable.yoga_prasarita_padottanasana_right_a
            }
            51 -> {
                R.drawable.yoga_purvottanasana_left
            }
            52 -> {
                R.drawable.yoga_purvottanasana_right
            }
            53 -> {
                R.drawable.yoga_salamba_bhujangasana_a
            }
            54 -> {
                R.drawable.yoga_sasangasana
            }
            55 -> {
                R.drawable.yoga_setu_bandha_sarvangasana
            }
            56 -> {
                R.drawable.yoga_siddhasana_a
            }
            57 -> {
                R.drawable.yoga_skandha_chakra
            }
            58 -> {
                R.drawable.yoga_skandha_chakrasana
            }
            59 -> {
                R.drawable.yoga_supta_baddha_konasana_a
            }
            60 -> {
                R.drawable.yoga_supta_padangusthasana_left
            }
            61 -> {
                R.drawable.yoga_supta_padangusthasana_right
            }
            62 -> {
                R.drawable.yoga_surya_namaskara
            }
            63 -> {
                R.drawable.yoga_tadasana
            }
            64 -> {
                R.drawable.yoga_tiryaka_tadasana
            }
            65 -> {
                // Id 65 is the second exercise of day "1" and is not in the isExerciseBySecond
                // set.
                R.drawable.yoga_trikonasana
            }
            66 -> {
                R.drawable.yoga_upavistha_konasana_left
            }
            67 -> {
                R.drawable.yoga_upavistha_konasana_right
            }
            68 -> {
                R.drawable.yoga_urdhva_hastasana
            }
            69 -> {
                R.drawable.yoga_utkatasana
            }
            70 -> {
                R.drawable.yoga_uttanasana_a
            }
            71 -> {
                R.drawable.yoga_uttanpadasana
            }
            72 -> {
                R.drawable.yoga_utthita_ashwa_sanchalanasana_left_a
            }
            73 -> {
                R.drawable.yoga_utthita_ashwa_sanchalanasana_right_a
            }
            74 -> {
                R.drawable.yoga_utthita_parsvakonasana_left_a
            }
            75 -> {
                R.drawable.yoga_utthita_parsvakonasana_right_a
            }
            76 -> {
                R.drawable.yoga_utthita_trikonasana
            }
            77 -> {
                R.drawable.yoga_vajrasana
            }
            78 -> {
                R.drawable.yoga_vasisthasana_left_a
            }
            79 -> {
                R.drawable.yoga_vasisthasana_right_a
            }
            80 -> {
                R.drawable.yoga_viparita_salabhasana_a
            }
            81 -> {
                R.drawable.yoga_virabhadrasana_left
            }
            82 -> {
                R.drawable.yoga_virabhadrasana_right
            }
            83 -> {
                R.drawable.yoga_vrikshasana_left
            }
            84 -> {
                R.drawable.yoga_vrikshasana_right
            }
            85 -> {
                R.drawable.yoga_vyaghrasana_left
            }
            86 -> {
                // Id 86 is the last explicit branch. Ids 85 and 86 are outside the
                // isExerciseBySecond set, although ids 83 and 84 are inside it.
                R.drawable.yoga_vyaghrasana_right
            }
            else -> {
                // Every id without its own branch lands here. That includes id 87, which the plan
                // uses in days 1, 11, 17 and 30, and any id below 1 or above 87. All such ids
                // share the shavasana drawable instead of raising an error.
                R.drawable.yoga_shavasana_a

            }
        }
    }
    /**
     * Returns true for exactly 38 ids and false for every other value. From day "1", id 34 gives
     * true and id 65 gives false, so one DayExercise can mix both kinds. Id 87 is in the set even
     * though getSingleDrawableGIF gives it no branch of its own. The test is a chain of equality
     * checks joined by or, so the order of the ids has no effect.
     */
    fun isExerciseBySecond(idExercise: Int): Boolean {
        return ((idExercise == 87) || (idExercise == 84) || (idExercise == 83)
                || (idExercise == 80) || (idExercise == 79) || (idExercise == 78)
                || (idExercise == 75) || (idExercise == 74) || (idExercise == 73)
                || (idExercise == 72) || (idExercise == 70) || (idExercise == 59)
                || (idExercise == 53) || (idExercise == 50) || (idExercise == 49)
                || (idExercise == 48) || (idExercise == 44) || (idExercise == 38)
                || (idExercise == 37) || (idExercise == 36) || (idExercise == 35)
                || (idExercise == 34) || (idExercise == 30) || (idExercise == 29)
                || (idExercise == 22) || (idExercise == 21) || (idExercise == 20)
                || (idExercise == 19) || (idExercise == 18) || (idExercise == 17)
                || (idExercise == 13) || (idExercise == 9) || (idExercise == 8)
                || (idExercise == 7) || (idExercise == 5) || (idExercise == 4)
                || (idExercise == 3) || (idExercise == 2))
    }

    /**
     * Takes the day as an Int, unlike the String keys of hard, and returns true for six fixed
     * days: 5, 10, 15, 20, 24 and 28. These are the same days whose hard entries have empty
     * arrays, so a caller can check this instead of testing for empty arrays. Any other value,
     * such as 0 or 31, returns false.
     */
    fun isDayRest(day: Int): Boolean {
        return (day == 5) || (day == 10) || (day == 15) || (day == 20) || (day == 24) || (day == 28)
    }
}

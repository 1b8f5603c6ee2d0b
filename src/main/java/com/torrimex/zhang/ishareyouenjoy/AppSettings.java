/*
 * Holds app-wide mutable state as public static fields that any class reads and writes directly,
 * with no locking, so values last only for the life of the process unless a caller saves them. The
 * setting listeners change fields such as fontSize, pageMode, textDirection and
 * screenOrientationType and then store them under keys of the same name in the MyPrefsFile
 * preferences. conversionType and typeface shape every spinner label those listeners redraw.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.baidu.tts.control.MySynthesizer;
import com.zqc.opencc.android.lib.ConversionType;

import java.util.ArrayList;

/**
 * 全局变量
 */
public class AppSettings {
    public static int mode = 0;
    /**
     * Packed ARGB with an opaque alpha byte; the color picker dialog opens with this value
     * preselected.
     */
    public static int themeColor = 0xff2cadc3;
    public static int pageMode = 0;
    public static int state = 0;
    public static boolean enabled = false;
    public static int level = 2;
    public static int index = 0;
    public static int count = 5;
    /**
     * Boxed Boolean, so assigning null and then reading it in a boolean context throws
     * NullPointerException.
     */
    public static Boolean active = true;
    public static int position = 0;
    /**
     * The default of 14 matches option 1 of the font size spinner, which maps option i to 12 + 2i.
     */
    public static int fontSize = 14;
    public static int offset = 0;
    public static Typeface systemTypeface;
    public static Typeface lantingTypeface;
    public static Typeface songtiTypeface;
    public static Typeface kaiTypeface;
    public static Typeface libianTypeface;
    // 设置界面下拉选项使用的字体
    public static Typeface typeface;
    public static Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * Colors as packed ARGB ints; each is negative because the top bit of its alpha byte is set.
     */
    public static int[] colorPalette = {-1, -330003, -792615, -1645361, -3027259, -3226980, -5592406, -524577, -3347508, -13545142, -14076598, -12959422};
    public static float lineSpace = 0.55f;
    public static float wordSpace = 0.10f;
    public static int option = 0;
    /**
     * Passed to ChineseConverter.convert whenever a listener relabels a spinner item or builds
     * share text, so changing it changes the script of those strings.
     */
    public static ConversionType conversionType = ConversionType.NNC;
    public static int selection = 0;
    public static float progress = 0;
    public static int startIndex = 0;
    public static int endIndex = 0;
    public static float scaleX;
    public static float scaleY;
    public static DisplayMetrics displayMetrics;
    public static int textDirection = 0;
    /**
     * Holds an Android requested-orientation constant, not a spinner index; the default 1 is
     * portrait, the same value the orientation listener stores for its first option.
     */
    public static int screenOrientationType = 1;
    public static MySynthesizer synthesizer;
    /**
     * Long prefixed names of the bundled titles; final only fixes the array reference, so its
     * entries can still be replaced.
     */
    public static final String[] fullTitles = new String[]{
            "波洛01_斯泰尔斯庄园奇案", "波洛02_罗杰_艾克罗伊德谋杀案", "波洛03_蓝色特快上的秘密", "波洛04_东方快车上的谋杀案",
            "波洛05_三幕悲剧", "波洛06_ABC谋杀案", "波洛07_底牌", "波洛08_尼罗河谋杀案", "波洛09_牙医谋杀案", "波洛10_啤酒谋杀案",
            "波洛11_国际学舍谋杀案", "波洛12_葬礼之后", "波洛13_万圣节前夜的谋杀案", "波洛14_帷幕", "波洛15_四大魔头",
            "波洛16_云中奇案", "波洛17_高尔夫球场的疑云", "波洛18_H庄园的一次午餐", "波洛19_波洛圣诞探案记",
            "波洛20_悬崖山庄奇案", "波洛21_古墓之谜", "波洛22_哑证人", "波洛23_校园疑云", "波洛24_遗产风波",
            "波洛25_古宅迷踪", "波洛26_人性记录", "波洛27_阳光下的罪恶", "波洛28_公寓女郎", "波洛29_空幻之屋",
            "波洛30_死亡约会", "波洛31_清洁女工之死", "波洛32_旧罪的阴影", "波洛33_怪钟疑案", "玛普尔小姐1_谋杀启事",
            "玛普尔小姐2_破镜谋杀案", "玛普尔小姐3_魔手", "玛普尔小姐4_复仇女神", "玛普尔小姐5_寓所迷案",
            "玛普尔小姐6_命案目睹记", "玛普尔小姐7_伯特伦旅馆之谜", "玛普尔小姐8_加勒比海之谜", "玛普尔小姐9_黑麦奇案",
            "玛普尔小姐10_藏书房女尸之谜", "玛普尔小姐11_庄园迷案", "玛普尔小姐12_神秘的别墅", "业余侦探1_无人生还",
            "业余侦探2_奉命谋杀", "业余侦探3_此夜绵绵", "业余侦探4_死亡终局", "业余侦探5_他们来到巴格达", "业余侦探6_白马酒店",
            "业余侦探7_万灵节之死", "业余侦探8_褐衣男子", "业余侦探9_悬崖上的谋杀", "业余侦探10_斯塔福特疑案", "巴陀督探长1_走向决定性的时刻_零时",
            "巴陀督探长2_烟囱大厦的秘密", "巴陀督探长3_七面钟之谜", "巴陀督探长4_杀人不难", "汤美杜本丝夫妇1_暗藏杀机", "汤美杜本丝夫妇2_桑苏西来客谍海",
            "汤美杜本丝夫妇3_命运之门", "汤美杜本丝夫妇4_煦阳岭的疑云", "福尔摩斯_血字的研究", "福尔摩斯_四签名", "福尔摩斯_冒险史", "福尔摩斯_巴斯克维尔的猎犬", "福尔摩斯_恐怖谷",
            "追捕_渡过愤怒的河_西村寿行", "白夜行_东野圭吾N", "东野圭吾_嫌疑人X的献身", "东野圭吾_恶意", "埃勒里奎因_希腊棺材之谜"
    };
    /**
     * Shorter display titles, listed in the same order as fullTitles.
     */
    public static final String[] shortTitles = new String[]{
            "斯泰尔斯庄园奇案", "艾克·罗伊德谋杀案", "蓝色特快上的秘密", "东方快车上的谋杀案", "三幕悲剧", "ABC谋杀案", "底牌", "尼罗河谋杀案", "牙医谋杀案", "啤酒谋杀案", "国际学舍谋杀案", "葬礼之后",
            "万圣节前夜的谋杀案", "帷幕", "四大魔头", "云中奇案", "高尔夫球场的疑云", "H庄园的一次午餐", "波洛圣诞探案记", "悬崖山庄奇案", "古墓之谜", "哑证人", "校园疑云", "遗产风波", "古宅迷踪",
            "人性记录", "阳光下的罪恶", "公寓女郎", "空幻之屋", "死亡约会", "清洁女工之死", "旧罪的阴影", "怪钟疑案", "谋杀启事", "破镜谋杀案", "魔手", "复仇女神", "寓所迷案", "命案目睹记", "伯特伦旅馆之谜",
            "加勒比海之谜", "黑麦奇案", "藏书房女尸之谜", "庄园迷案", "神秘的别墅", "无人生还", "奉命谋杀", "此夜绵绵", "死亡终局", "他们来到巴格达", "白马酒店", "万灵节之死", "褐衣男子", "悬崖上的谋杀", "斯塔福特疑案",
            "零时(走向决定性的时刻)", "烟囱大厦的秘密", "七面钟之谜", "杀人不难", "暗藏杀机", "桑苏西来客(谍海)", "命运之门", "煦阳岭的疑云", "血字的研究(福尔摩斯)", "四签名(福尔摩斯)", "冒险史(福尔摩斯)",
            "巴斯克维尔的猎犬(福尔摩斯)", "恐怖谷(福尔摩斯)", "追捕(西村寿行)", "白夜行(东野圭吾)", "嫌疑人X的献身(东野圭吾)", "恶意(东野圭吾)", "希腊棺材之谜(埃勒里·奎因)"
    };
    public static int selectedIndex = 0;
    /**
     * These nested lists start empty and nothing here fills them, so callers must populate them
     * before indexing into them.
     */
    public static ArrayList<ArrayList<String>> essayTitles = new ArrayList<>();
    public static ArrayList<ArrayList<String>> essayFiles = new ArrayList<>();
    public static ArrayList<ArrayList<String>> chapters = new ArrayList<>();
    public static ArrayList<ArrayList<Integer>> chapterCounts = new ArrayList<>();
    public static ArrayList<ArrayList<Integer>> chapterIndexes = new ArrayList<>();
    public static ArrayList<Integer> essayIndexes = new ArrayList<>();
    public static ArrayList<String> essayNames = new ArrayList<>();
    public static ArrayList<String> essays = new ArrayList<>();
    // 设置与阅读状态
    public static int bookIndex = 0;
    public static int essayIndex = 0;
    public static int fontType = 1;
    public static int fontMode = 0;
    public static int textBackgroundIndex = 0;
    public static int chineseConversionTypeIndex = 0;
    public static int speakerSoundIndex = 3;
    public static int soundSpeed = 5;
    public static int nightMode = 0;
    public static int pageCount = 0;
    public static int currentPage = 0;
    public static Typeface altTypeface = Typeface.DEFAULT;
}

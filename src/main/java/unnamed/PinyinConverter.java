/*
 * Converts Chinese text to toneless pinyin, capitalizing each syllable, with pinyin4j supplying
 * the readings. For characters with more than one reading, it picks one by looking up nearby
 * character groups in a static dictionary that loadDictionary fills from the raw resource py4j. If
 * loadDictionary has not run, the map is empty and every such character takes its first reading.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import yu.yftz.crhserviceguide.R;

public class PinyinConverter {
	
	/**
	 * Maps a toneless reading, spelled with v for ü, to the words that use it. It is shared by
	 * every call and filled only by loadDictionary.
	 */
	private static Map<String,List<String>> pinyinDict=new HashMap<String, List<String>>();

	/**
	 * 加载内置词典文件
	 */
    public static void loadDictionary(Context mContext) {
		InputStream is=mContext.getResources().openRawResource(R.raw.py4j);
		
		BufferedReader br=new BufferedReader(new InputStreamReader(is));
		try {
			String line="";
			while ((line = br.readLine()) != null) {
				if(null != line) {
					// Each line is key#value, with space-separated words after the #; a repeated
					// key replaces the earlier list.
					String arys[] = line.split("#");
					String key = arys[0];
					String value = arys[1];
					if(null != value) {//避免value为null
						List<String> list = Arrays.asList(value.split(" "));
						pinyinDict.put(key, list);
					}
				}
            }
		}catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 首字母大写
	 */
    public static String capitalize(String str){
    	// Only the first character is upper-cased, so "zhong" becomes "Zhong"; an empty string
    	// stays empty.
    	if(null == str) return null;
    	StringBuffer sb = new StringBuffer();
    	char[] ary = str.toCharArray();
    	for(int i = 0; i<ary.length;i++) {
    		char c = ary[i];
    		if(i == 0) {
    			String s = String.valueOf(c).toUpperCase();
    			sb.append(s);
    		}else {
    			sb.append(c);
    		}
    	}
    	return sb.toString();
    }

	/**
	 * 中文转首字母大写拼音
	 */
    public static String toPinyin(String zhongwen){
		StringBuffer buf = new StringBuffer();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		
		char[] ary = zhongwen.toCharArray();
		for(int i=0;i<ary.length;i++){
			char c = ary[i];
			// Characters up to 128 are copied unchanged. Above that, if pinyin4j has no reading,
			// the whole method returns an empty string, not just a gap for that character.
			if(c > 128){
				String s=null;
				try {
					String[] strs = PinyinHelper.toHanyuPinyinStringArray(c, format);
					if(null == strs) {
						return "";
					}
					if(strs.length == 1) {
						s = strs[0];
						// pinyin4j writes ü as u: by default, which becomes v here, so lu: gives
						// Lv.
						if(s.contains("u:")) s = s.replace("u:", "v");
						s=capitalize(s);
						buf.append(s);
						continue;
					}
					if(!strs[0].equals(strs[1])){//多音字

						boolean flag = false;
						int len = zhongwen.length();
						// Readings are tried in order. For each one, five windows around position
						// i are checked against its word list: i to i+3, i to i+2, i-2 to i+1, i-1
						// to i+1, then i-1 to i+2, skipping any window past either end. The first
						// hit wins, so an earlier reading beats a better window on a later one.
						// For "ABC" at i = 0 only "ABC" and "AB" fit.
						for(int j=0;j<strs.length;j++) {
							s = strs[j];
							if(s.contains("u:")) s = s.replace("u:", "v");
							
							List<String> list = pinyinDict.get(s);
							if(((i+3) <= len )) {
								String sub = zhongwen.substring(i,i+3);
								if(list!=null&&list.contains(sub)) {
									s = capitalize(s);
									buf.append(s);
									flag = true;
									break;
								}
							}
							if(((i+2) <= len )) {
								String sub = zhongwen.substring(i,i+2);
								if(list!=null&&list.contains(sub)) {
									s = capitalize(s);
									buf.append(s);
									flag = true;
									break;
								}
							}
							if((((i-2) >= 0) ) && ((i+1) <= len )) {
								String sub = zhongwen.substring(i-2,i+1);
								if(list!=null&&list.contains(sub)) {
									s = capitalize(s);
									buf.append(s);
									flag = true;
									break;
								}
							}
							if(((i-1) >= 0 ) && ((i+1) <= len ) ) {
								String sub = zhongwen.substring(i-1,i+1);
								if(list !=null && list.contains(sub)) {
									s = capitalize(s);
									buf.append(s);
									flag = true;
									break;
								}
							}

							if((((i-1) >= 0)) && ((i+2) <= len )) {
								String sub = zhongwen.substring(i-1,i+2);
								if(list!=null&&list.contains(sub)) {
									s = capitalize(s);
									buf.append(s);
									flag=true;
									break;
								}
							}
							
						}
						
						// Fallback: use the first reading whose list contains the character alone.
						// If none does, the first reading is appended for this character.
						if(!flag) {
							s = String.valueOf(c);
							for(int j=0;j<strs.length;j++) {
								String ss = strs[j];
								if(ss.contains("u:")) ss = ss.replace("u:", "v");
								List<String> list = pinyinDict.get(ss);
								if(list!=null&&list.contains(s)) {
									s = capitalize(ss);
									buf.append(s);
									flag = true;
									break;
								}
							}
							if(!flag) {
								buf.append(capitalize(strs[0].replace("u:", "v")));
							}
							
						}

					}else {
						// When the first two readings are identical, the first is used with the
						// "u:" replacement.
						buf.append(capitalize(strs[0].replace("u:", "v")));

					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// A format error drops only this character, and the loop continues with the
					// next one.
					e.printStackTrace();
				}
			}else {
				buf.append(ary[i]);
			}
		}
		
		return buf.toString();
		
	}
	
}

/*
 * Builds fixed option lists for pickers: 17 loan amounts from 500 to 40000 under the key "money",
 * and 8 terms from 1 to 36 months under the key "day". Each entry is its own one-key map, and each
 * call returns a new list.
 */
package com.milalio.jiekuanwang.jisuban.ui.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopDataLists {

    public List<Map<String ,String>> getMoneyStr(){
        String[] str = new String[]{"500元", "1000元", "2000元", "3000元", "4000元", "5000元", "6000元", "7000元",
                "8000元", "9000元", "10000元", "15000元", "20000元", "25000元",
                "30000元", "35000元", "40000元"};
        List<Map<String,String>> list = new ArrayList<>();
        for(int i = 0; i < str.length; i++){
            Map<String,String> map = new HashMap<>();
            map.put("money", str[i]);
            list.add(map);
        }
        return list;
    }

    public List<Map<String ,String>> getDayStr(){
        // The trailing comma adds no element; the array still holds eight terms.
        String[] str = new String[]{"1个月", "3个月","6个月", "12个月", "18个月", "24个月", "30个月", "36个月",};
        List<Map<String,String>> list = new ArrayList<>();
        for(int i = 0; i < str.length; i++){
            Map<String,String> map = new HashMap<>();
            map.put("day", str[i]);
            list.add(map);
        }
        return list;
    }
}

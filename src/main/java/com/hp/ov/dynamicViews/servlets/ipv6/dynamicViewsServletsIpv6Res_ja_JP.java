/*
 * Supplies the Japanese text for the IPv6 views as a ListResourceBundle keyed by the decimal
 * strings "1" through "52". ResourceBundle.getBundle picks this class for the ja_JP locale by
 * matching its class-name suffix, and then answers getString lookups from the table below. Some
 * values are patterns with {0} and {1} placeholders that the caller fills in.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import java.util.ListResourceBundle;

public class dynamicViewsServletsIpv6Res_ja_JP extends ListResourceBundle {

    /**
     * Hands back the shared static table itself, and ListResourceBundle reads it into its own key
     * map on the first lookup.
     */
    public Object[][] getContents(){
        return contents;
    }

    /**
     * Each row pairs a key with its text; key 2 carries HTML italic tags and key 19 carries
     * embedded newlines and literal $-prefixed paths, all returned unchanged.
     */
    static final Object[][] contents = {
        {"1", "ノード"}, 
        {"2", "{0} <I>{1}</I> は IPv6 トポロジではありません。"}, 
        {"3", "データベースへのアクセスエラー"}, 
        {"4", "このオブジェクトには詳細データはありません"}, 
        {"5", "IPv6 インタフェース詳細ビューには引数が必要です。"}, 
        {"6", "IPv6 インタフェース"}, 
        {"7", "名前:"}, 
        {"8", "MAC アドレス:"}, 
        {"9", "詳細:"}, 
        {"10", "全体ステータス:"}, 
        {"11", "IPv6 アドレス"}, 
        {"12", "ステータス"}, 
        {"13", "スコープ"}, 
        {"14", "プレフィックスグループ"}, 
        {"15", "DNS 名"}, 
        {"16", "インタフェース詳細"}, 
        {"17", "グローバルスコープ"}, 
        {"18", "すべてのノード"}, 
        {"19", "フィルタを通過した IPv6 オブジェクトがありません。\nより制限の緩やかなリクエストを試行するか、以下のコマンドを実行して、IPv6 デバイスを検出済みであることを確認してください。\n    $OV_MAIN_PATH/support/NM/ovet_topoquery getAllNodes -ipv6\nまた、$OV_CONF/nnmet/IPv6Seed.conf および $OV_CONF/nnmet/IPv6Prefix.conf ファイルの設定をチェックしてください。"}, 
        {"20", "表示する IPv6 デバイスなし"}, 
        {"21", "IPv6 トポロジにノード {0} が見つかりません。"}, 
        {"22", "{0} は IPv6 ノードではありません。"}, 
        {"23", "エンティティ名"}, 
        {"24", "デバイス・タイプ"}, 
        {"25", "インタフェースの数"}, 
        {"26", "IPv6 ノード詳細ビューには引数が必要です。"}, 
        {"27", "IPv6 ノード"}, 
        {"28", "デバイス・タイプ:"}, 
        {"29", "インタフェース"}, 
        {"30", "全体ステータス"}, 
        {"31", "グローバルステータス"}, 
        {"32", "サイトローカルステータス"}, 
        {"33", "ノード詳細"}, 
        {"34", "プレフィックスグループテーブルには引数が必要です。"}, 
        {"35", "プレフィックスグループ"}, 
        {"36", "プレフィックス:"}, 
        {"37", "範囲:"}, 
        {"38", "ステータス:"}, 
        {"39", "ノード名"}, 
        {"40", "ノード・ステータス"}, 
        {"41", "インタフェース・ステータス"}, 
        {"42", "IPv6 アドレス"}, 
        {"43", "表示"},
        {"44", "グローバル"},
        {"45", "サイトローカル"},
        {"46", "リンクローカル"},
        {"47", "認識不能"},
        {"48", "IPv6 ルータ"},
        {"49", "認識不能なルータ"},
        {"50", "IPv6 デバイス"},
        {"51", "サイトローカルスコープ"},
        {"52", "指定範囲内"}
    };
}

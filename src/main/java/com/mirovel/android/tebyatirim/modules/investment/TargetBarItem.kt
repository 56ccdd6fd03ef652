/*
 * Describes one chart page: title, three bottom labels, info text and bars.
 */
package com.mirovel.android.tebyatirim.modules.investment

class TargetBarItem(val title:String, val bottomText1:String, val bottomText2: String, val bottomText3:String, val infoMessage:String, val bars:List<InvestmentPortfolioBarChartItem>)

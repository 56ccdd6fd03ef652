package e.a.a.a.a0.chart;

import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint;
import com.mirovel.android.core.view.linechart.datamodel.ChartData;

import app.resources2.base.BaseModel;
import app.resources2.date.format.DateFormatter;
import app.resources2.common.date.FDate;
import app.resources2.model.number.FNumber;
import mobile.client.sdk.core.common.number.NumberParser;

import app.resources2.common.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ChartPresenter extends BaseModel{
	
	public ChartPresenter(ChartView view) {
	    this.view = view;
	  }

	  private ChartView view;

	  /**
	   * Converts the points off the main thread, then posts the whole list to the view on the main
	   * thread. Each entry is built from getPrice and the point's date in DEFAULT_MODE millis.
	   */
	  public void showSymbolCharts(List<HistoricalPoint> points) {
	    compute(()->{
	        List<ChartData> chartPoints = new ArrayList<>();
	        for(int i  = 0 ; i < points.size() ; i++){
	          chartPoints.add(ChartData.create(points.get(i).getPrice(),points.get(i).getDate().toMillis(FDate.DEFAULT_MODE)));
	        }
	      return chartPoints;
	    }).then(list->{
	       post(()->view.showCharts(list));
	    });

	  }

	  /**
	   * The amount text is parsed with FNumber before plotting.
	   */
	  public void showParsedChart(String amount ,String hourText){
	    showChartPoint( FNumber.parse(amount).toDouble() , hourText);
	  }

	  /**
	   * hourText must have exactly three colon-separated parts: "14:30:05" becomes today at
	   * 14:30:05 in millis. Any other shape falls back to DateFormatter.today().
	   */
	  public void showChartPoint(double amount , String hourText){

	    compute(()->{
				String[] array = hourText.split(":");
				long time;
	      if(array.length==3){
	    	  FDate today = DateFormatter.current();
					time = new FDate(today.getYear(),today.getMonth(),today.getDay(), NumberParser.parseInt(array[0]), NumberParser.parseInt(array[1]) , NumberParser.parseInt(array[2]) , 0).toMillis(FDate.DEFAULT_MODE);
	      }else{
	    	  time = DateFormatter.today().toMillis(FDate.DEFAULT_MODE);
	      }
	      return ChartData.create(amount, time);
	    }).then(chartData -> {
	       post(()->view.showChart(chartData));
	    });
	  }

	  /** A job for the worker pool; it runs once then gives the step that takes its result. */
	  interface Computation<T> {
	    void then(Step<T> next);
	  }

	  interface Step<T> {
	    void accept(T value);
	  }

	  /** Runs [job] and then the given step on AsyncExecutor's pool; a failing job is logged there. */
	  private <T> Computation<T> compute(Callable<T> job) {
	    return next -> AsyncExecutor.execute("ChartPresenter", () -> {
	      T value;
	      try {
	        value = job.call();
	      } catch (Exception e) {
	        throw new IllegalStateException(e);
	      }
	      next.accept(value);
	    });
	  }

}

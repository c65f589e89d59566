package com.vellanix.reportgen.generator;

public class ReportGenerator
{
	
	/**
	 * Order is fixed: header, detail, footer, each wrapped by its before and after hooks. Each
	 * section writes at getNextRow and moves it down, so this order sets the row layout. The
	 * detail pass always runs once and repeats while isLoopDetail returns true.
	 */
	private static final void genNormalReport(ReportInterface prgiInterface) throws Exception
	{
		
		
		/*
		 * create the mHeader of report
		 */
		if (prgiInterface.isHaveHeader())
		{
			/*
			 * beforecreateheader
			 */
			prgiInterface.onBeforeCreateReportHeader();
			/*
			 * on create report header
			 * specific for each report
			 */
			prgiInterface.onCreateReportHeader();

			/*
			 * after create report header
			 * 
			 */
			prgiInterface.onAfterCreateReportHeader();
		}

		/*
		 * create the mDetails of each report
		 */
		if (prgiInterface.isHaveDetail())
		{
			/*
			 * create the details of report
			 * specific for each report
			 */
			do
			{
					/*
					 * before create report details
					 */
					prgiInterface.onBeforeCreateReportDetail();

					/*
					 * onCreateReportDetail
					 * user have to define this method
					 */
					prgiInterface.onCreateReportDetail();
						
					/*
					 * after create details of report
					 */
					prgiInterface.onAfterCreateReportDetail();

			} while(prgiInterface.isLoopDetail());
		}

		/*
		 * create the mFooter of report
		 */
		if (prgiInterface.isHaveFooter())
		{
			/*
			 * before create footers
			 */
			prgiInterface.onBeforeCreateReportFooter();
			/*
			 * on create report footers
			 * specific for each report
			 */
			prgiInterface.onCreateReportFooter();
			/*
			 * after create report footers
			 */
			prgiInterface.onAfterCreateReportFooter();
		}
	}
	
	/**
	 * write to current position in common
	 * @param  prgiInterface
	 * @return the currently processed row
	 * @throws Exception
	 */
	static public int genReport(ReportInterface prgiInterface) throws Exception
	{
		/*
		 * nothing to do if startReport returns false
		 * test if startReport return false, then return next row
		 */
		if (!prgiInterface.startReport()) 
		{
			// A skipped report writes nothing, runs no finishReport, and returns its next row
			// unchanged, which after setPosition is its start row.
			return prgiInterface.getNextRow();
		}

	    genNormalReport(prgiInterface);
	    
		// The next row is read before finishReport, so finishReport cannot change the row handed
		// back to the caller.
		int intReturn = prgiInterface.getNextRow();
		
		/*
		 * finish processing
		 */
		prgiInterface.finishReport();
	    /*
	     * return the next row in common
	     */
		return intReturn;
    }

}

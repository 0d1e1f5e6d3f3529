/*
 * Turns a paging map into page numbers: filterPageInfo stores the current page and the total page
 * count in fields, while the other two methods only return those values. The map keys are count
 * (total items), pageCount (items per page) and current; a converted value of -1 is treated as
 * absent.
 */
package com.quamerio.base;

import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.ConvertUtils;

import java.util.Map;

/**
 * 处理分页的fragment，通过filterPageInfo方法过滤分页结果
 *
 */
public class AppsPageFragment extends AppsNormalFragment {

	protected int currentPage = 0;
	protected int pageCount = 0; 
	protected boolean pageLoadable = true;
	
	public AppsPageFragment(AppsRootFragment aFragment, int aContainerId) {
		super(aFragment, aContainerId);
	}
	
	public void filterPageInfo(Map<String, Object> info)
	{
		if (info != null ) 
		{
			Integer totalCount = ConvertUtils.objToInt(info.get("count"));
			Integer pageSize = ConvertUtils.objToInt(info.get("pageCount"));
			Integer currentindex = ConvertUtils.objToInt(info.get("current"));
			// Rounds up: 25 items at 10 per page is 2 with remainder 5, giving 3 pages, while 20
			// items gives exactly 2. A page size of 0 or a missing value leaves pageCount
			// unchanged.
			if (totalCount != -1 && pageSize != -1 && pageSize != 0) {
				if (totalCount % pageSize == 0) {
					pageCount = totalCount/pageSize;
				}
				else 
				{
					pageCount = totalCount/pageSize + 1;
				}
			}
			if (currentindex != -1) 
			{
				currentPage = currentindex;
			}

			AppLog.e("PageInfo", "("+currentPage+","+pageCount+")");
		}
	}
	
	public Integer filterCurrentPageInfo(Map<String, Object> info)
	{
		if (info != null ) 
		{
			Integer currentindex = ConvertUtils.objToInt(info.get("current"));
			if (currentindex != -1) 
			{
				return currentindex;
			}
			
			// A missing or unconvertible current index and a null map both give page 0.
			return 0;
		}
		
		return 0;
	}
	
	public Integer filterTotalPageInfo(Map<String, Object> info)
	{
		Integer totalPage = 0;
		if (info != null ) 
		{
			Integer totalCount = ConvertUtils.objToInt(info.get("count"));
			Integer pageSize = ConvertUtils.objToInt(info.get("pageCount"));
			if (totalCount != -1 && pageSize != -1 && pageSize != 0) {
				if (totalCount % pageSize == 0) {
					totalPage = totalCount/pageSize;
				}
				else 
				{
					totalPage = totalCount/pageSize + 1;
				}
			}
			
			return totalPage;
		}
		
		return 0;
	}
	
}

package com.weldavex.fragment.channel;

/**
 * A posted runnable that calls DaxueshenglizhiFragment_.access$3800 and holds the fragment until
 * it runs.
 */
class DaxueshenglizhiRefreshTask
	implements Runnable
{

	final DaxueshenglizhiFragment_ fragment;

	DaxueshenglizhiRefreshTask(DaxueshenglizhiFragment_ daxueshenglizhifragment_)
	{
		fragment = daxueshenglizhifragment_;
	}

	@Override
	public void run()
	{
		DaxueshenglizhiFragment_.access$3800(fragment);
	}
}

package com.weldavex.fragment.channel;

/**
 * A posted runnable that runs the superclass refreshAdapter and holds the fragment until
 * it runs.
 */
class DaxueshenglizhiReloadTask
	implements Runnable
{

	final DaxueshenglizhiFragment_ fragment;

	DaxueshenglizhiReloadTask(DaxueshenglizhiFragment_ daxueshenglizhifragment_)
	{
		fragment = daxueshenglizhifragment_;
	}

	@Override
	public void run()
	{
		DaxueshenglizhiFragment_.callSuperRefreshAdapter(fragment);
	}
}
